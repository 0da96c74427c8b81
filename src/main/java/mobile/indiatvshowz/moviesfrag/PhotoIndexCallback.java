/*
 * Opens the photo gallery at the tapped photo's position, first showing an interstitial ad when
 * the ad config allows one and one is loaded. The position is passed unchanged as the "index"
 * extra.
 */
package mobile.indiatvshowz.moviesfrag;

import android.app.Activity;
import android.content.Intent;

import android.util.Log;

import app.ads.InterstitialManager;

import callbacks.InterstitialListener;

import config.AdConfig;

import app.movies.ItemClickCallback;

import mobile.indiatvshowz.cast.ShowPhotosActivity;

public final class PhotoIndexCallback implements ItemClickCallback {
    public final MovieDetailActivity.DetailTask holder;

    public PhotoIndexCallback(MovieDetailActivity.DetailTask holder) {
        this.holder = holder;
    }

    @Override
    public final void onItemClick(final int index) {
        // index is final so the anonymous ad listener can capture it and use it later.
        if (AdConfig.getInstance().canShowAd(holder.activity) && InterstitialManager.getInstance().interstitial != null) {
            InterstitialManager.getInstance().show(holder.activity, new InterstitialListener() {
                @Override
                public final void proceed(Activity activity, int requestCode) {
                    holder.activity.startActivity(new Intent(holder.activity,
                            ShowPhotosActivity.class).putExtra("index", index));
                }
            }, 332294);

        } else
            holder.activity.startActivity(new Intent(holder.activity, ShowPhotosActivity.class).putExtra("index", index));

        // Logs on both branches, right after show or startActivity returns.
        Log.d("AAA", "pic pos " + index);
    }
}

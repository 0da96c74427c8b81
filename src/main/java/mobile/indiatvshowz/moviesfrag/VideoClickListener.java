/*
 * Plays the tapped video through MovieDetailActivity.playVideo. An interstitial ad comes first
 * when the ad config allows one and it is loaded; otherwise the video plays at once.
 */
package mobile.indiatvshowz.moviesfrag;

import android.app.Activity;

import app.movies.ItemClickCallback;

import app.ads.InterstitialManager;

import callbacks.InterstitialListener;

import config.AdConfig;

public final class VideoClickListener implements ItemClickCallback {
    public final MovieDetailActivity.DetailTask holder;

    public VideoClickListener(MovieDetailActivity.DetailTask holder) {
        this.holder = holder;
    }

    @Override
    public final void onItemClick(final int index) {
        // The same index reaches playVideo on both paths; it is final so the ad listener can
        // capture it.
        if (AdConfig.getInstance().canShowAd(holder.activity) && InterstitialManager.getInstance().interstitial != null) {
            InterstitialManager.getInstance().show(holder.activity, new InterstitialListener() {
                @Override
                public final void proceed(Activity activity, int requestCode) {
                    MovieDetailActivity.playVideo(holder.activity, index);
                }
            }, 332296);

        } else
            MovieDetailActivity.playVideo(holder.activity, index);
    }
}

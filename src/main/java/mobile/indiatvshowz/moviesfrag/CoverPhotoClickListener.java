/*
 * Opens the photo gallery at the cover photo when the cover image is tapped, with an optional
 * interstitial ad first. A click checks the ad config and whether an interstitial is loaded. If
 * both allow it, navigation moves into the listener's proceed callback; otherwise it runs at once.
 * Both paths scan the shared AppUtils.photos list at click time, so its contents then decide which
 * photo opens.
 */
package mobile.indiatvshowz.moviesfrag;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import mobile.indiatvshowz.cast.ShowPhotosActivity;

import app.ads.InterstitialManager;

import callbacks.InterstitialListener;

import config.AdConfig;

import mobile.indiatvshowz.utility.AppUtils;

public final class CoverPhotoClickListener implements View.OnClickListener {
    public final MovieDetailActivity.DetailTask holder;

    public CoverPhotoClickListener(MovieDetailActivity.DetailTask holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Both conditions must hold for the ad path; without a loaded interstitial the user goes
        // straight to the gallery.
        if (AdConfig.getInstance().canShowAd(holder.activity) && InterstitialManager.getInstance().interstitial != null) {
            InterstitialManager.getInstance().show(holder.activity, new InterstitialListener() {
                @Override
                public final void proceed(Activity activity, int requestCode) {

                    int coverIndex = 0;
                    //Checking for cover photo
                    for (int i = 0; i < AppUtils.photos.size(); i++) {
                        // A later match overwrites an earlier one, so the last flagged photo wins:
                        // flags "0","1","0","1" give index 3, and no flagged photo leaves index 0.
                        if (AppUtils.photos.get(i).getIsCoverImage().equals("1")) {
                            coverIndex = i;
                        }
                    }
                    if (AppUtils.photos.size() > 0) {
                        holder.activity.startActivity(new Intent(holder.activity, ShowPhotosActivity.class).putExtra("index", coverIndex));
                    }
                }
            }, 332293);

        } else {
            int coverIndex = 0;
            //Checking for cover photo
            for (int i = 0; i < AppUtils.photos.size(); i++) {
                if (AppUtils.photos.get(i).getIsCoverImage().equals("1")) {
                    coverIndex = i;
                }
            }
            // An empty list starts nothing, so the tap has no effect on either path.
            if (AppUtils.photos.size() > 0) {
                holder.activity.startActivity(new Intent(holder.activity, ShowPhotosActivity.class).putExtra("index", coverIndex));
            }
        }

    }
}

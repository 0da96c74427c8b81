package mobile.indiatvshowz.cast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.ads.InterstitialManager;
import callbacks.InterstitialListener;
import config.AdConfig;
import mobile.indiatvshowz.utility.AppUtils;

/**
 * Opens ShowPhotosActivity at the artist's cover photo, after an interstitial when one may be
 * shown.
 */
public final class CoverPhotoClickListener implements View.OnClickListener, InterstitialListener {
    public final ActorDetailActivity.ArtistDetailTask holder;

    public CoverPhotoClickListener(ActorDetailActivity.ArtistDetailTask holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The interstitial is used only when ads are allowed and one is loaded; otherwise proceed
        // runs at once with the same request code.
        if (AdConfig.getInstance().canShowAd(holder.activity) && InterstitialManager.getInstance().interstitial != null) {
            InterstitialManager.getInstance().show(holder.activity, this, 445663);
        } else proceed(holder.activity, 445663);
    }

    @Override
    public final void proceed(Activity activity, int requestCode) {
        // The last photo flagged "1" is the cover; with none, the first photo opens.
        int coverIndex = 0;
        for (int i = 0; i < AppUtils.photos.size(); i++) {
            if (AppUtils.photos.get(i).getIsCoverImage().equals("1")) {
                coverIndex = i;
            }
        }
        // With no photos the viewer is not opened at all.
        if (AppUtils.photos.size() > 0) {
            holder.activity.startActivity(new Intent(holder.activity, ShowPhotosActivity.class).putExtra("index", coverIndex));
        }
    }
}

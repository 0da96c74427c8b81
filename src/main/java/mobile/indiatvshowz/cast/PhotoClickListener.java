package mobile.indiatvshowz.cast;

import android.app.Activity;
import android.content.Intent;

import app.ads.InterstitialManager;
import app.movies.ItemClickCallback;
import callbacks.InterstitialListener;
import config.AdConfig;

/**
 * Click handler for a photo of the artist's strip: opens ShowPhotosActivity at that index of
 * AppUtils.photos, after an interstitial when one may be shown.
 */
public final class PhotoClickListener implements ItemClickCallback, InterstitialListener {
    public final ActorDetailActivity.ArtistDetailTask holder;

    public PhotoClickListener(ActorDetailActivity.ArtistDetailTask holder) {
        this.holder = holder;
    }

    @Override
    public final void onItemClick(int index) {
        // The row index is passed as the request code, so proceed opens the tapped photo even
        // after an ad.
        if (AdConfig.getInstance().canShowAd(holder.activity) && InterstitialManager.getInstance().interstitial != null) {
            InterstitialManager.getInstance().show(holder.activity, this, index);
        } else proceed(holder.activity, index);
    }

    @Override
    public final void proceed(Activity activity, int index) {
        // The viewer opens at this index of AppUtils.photos.
        holder.activity.startActivity(new Intent(holder.activity, ShowPhotosActivity.class).putExtra("index", index));
    }
}

package mobile.indiatvshowz.cast;

import android.app.Activity;

import app.ads.InterstitialManager;
import app.movies.ItemClickCallback;
import callbacks.InterstitialListener;
import config.AdConfig;

/**
 * Click handler for a video of the artist's strip: plays it, after an interstitial when one may
 * be shown.
 */
public final class VideoClickListener implements ItemClickCallback, InterstitialListener {
    public final ActorDetailActivity.ArtistDetailTask holder;

    public VideoClickListener(ActorDetailActivity.ArtistDetailTask holder) {
        this.holder = holder;
    }

    @Override
    public final void onItemClick(int index) {
        if (AdConfig.getInstance().canShowAd(holder.activity) && InterstitialManager.getInstance().interstitial != null) {
            InterstitialManager.getInstance().show(holder.activity, this, index);
        } else proceed(holder.activity, index);
    }

    @Override
    public final void proceed(Activity activity, int index) {
        holder.activity.castVideo(index);
    }
}

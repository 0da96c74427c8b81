/*
 * Click handler for the artist's videos "view all" control, built around one artist. A click
 * either goes to the shared interstitial manager, together with this listener and a fixed request
 * code, or goes straight to proceed. proceed starts VideosActivity with the artist's id under
 * "actor_id", the extra that screen reads. It uses the holder's activity rather than its own
 * arguments.
 */
package mobile.indiatvshowz.cast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.ads.InterstitialManager;
import callbacks.InterstitialListener;
import config.AdConfig;
import mobile.indiatvshowz.cast.details.ArtistDetail;

/**
 * "View all" of the artist's videos: opens VideosActivity for this artist, after an interstitial
 * when one may be shown.
 */
public final class VideosClickListener implements View.OnClickListener, InterstitialListener {
    public final ActorDetailActivity.ArtistDetailTask holder;
    public final ArtistDetail artist;

    public VideosClickListener(ActorDetailActivity.ArtistDetailTask holder, ArtistDetail artist) {
        this.holder = holder;
        this.artist = artist;
    }

    @Override
    public final void onClick(View view) {
        // The ad path needs both the ad config's approval for this activity and an interstitial
        // that is already loaded. Otherwise the video list opens at once.
        if (AdConfig.getInstance().canShowAd(holder.activity) && InterstitialManager.getInstance().interstitial != null) {
            InterstitialManager.getInstance().show(holder.activity, this, 445665);
        } else proceed(holder.activity, 445665);
    }

    @Override
    public final void proceed(Activity activity, int requestCode) {
        holder.activity.startActivity(new Intent(holder.activity, VideosActivity.class).putExtra("actor_id", artist.getArtistId()));
    }
}

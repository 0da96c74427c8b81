/*
 * Click handler for the artist's films "view all" control, built around one artist. A click either
 * goes to the shared interstitial manager, together with this listener and a fixed request code,
 * or goes straight to proceed. proceed starts FilmsActivity with the artist's id under "actor_id".
 * It uses the holder's activity rather than its own arguments.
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
 * "View all" of the artist's films: opens FilmsActivity for this artist, after an interstitial
 * when one may be shown.
 */
public final class FilmsClickListener implements View.OnClickListener, InterstitialListener {
    public final ActorDetailActivity.ArtistDetailTask holder;
    public final ArtistDetail artist;

    public FilmsClickListener(ActorDetailActivity.ArtistDetailTask holder, ArtistDetail artist) {
        this.holder = holder;
        this.artist = artist;
    }

    @Override
    public final void onClick(View view) {
        // The ad path is taken only when the ad config allows an ad for this activity and an
        // interstitial is already loaded. Otherwise the film list opens at once, so a missing ad
        // never holds up the click.
        if (AdConfig.getInstance().canShowAd(holder.activity) && InterstitialManager.getInstance().interstitial != null) {
            InterstitialManager.getInstance().show(holder.activity, this, 445664);
        } else proceed(holder.activity, 445664);
    }

    @Override
    public final void proceed(Activity activity, int requestCode) {
        holder.activity.startActivity(new Intent(holder.activity, FilmsActivity.class).putExtra("actor_id", artist.getArtistId()));
    }
}

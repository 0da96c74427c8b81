/*
 * Opens the artist screen for the cast member tapped in a movie's cast list. The click goes
 * through the interstitial manager first when ads are allowed and one is loaded. The artist is
 * looked up in the activity's celebs list by the clicked index, and the "m_id", "m_name" and
 * "m_url" extras are sent, the same keys MovieDetailActivity reads from its own launch intent.
 */
package mobile.indiatvshowz.moviesfrag;

import android.app.Activity;
import android.content.Intent;

import app.ads.InterstitialManager;
import app.movies.ItemClickCallback;
import callbacks.InterstitialListener;
import config.AdConfig;
import mobile.indiatvshowz.cast.ActorDetailActivity;
import mobile.indiatvshowz.moviesfrag.details.Celeb;

/**
 * Click handler for a member of the movie's cast: opens the artist's detail screen, after an
 * interstitial when one may be shown.
 */
public final class CelebClickListener implements ItemClickCallback, InterstitialListener {
    public final MovieDetailActivity.DetailTask holder;

    public CelebClickListener(MovieDetailActivity.DetailTask holder) {
        this.holder = holder;
    }

    @Override
    public final void onItemClick(int index) {
        // Both checks must pass to show the ad; with a null interstitial, the artist screen opens
        // at once. This object and the index go to the manager.
        if (AdConfig.getInstance().canShowAd(holder.activity) && InterstitialManager.getInstance().interstitial != null) {
            InterstitialManager.getInstance().show(holder.activity, this, index);
        } else proceed(holder.activity, index);
    }

    @Override
    public final void proceed(Activity activity, int index) {
        // The index must be valid for celebs, which onPostExecute fills before it builds the cast
        // adapter that reports clicks.
        Celeb celeb = holder.activity.celebs.get(index);
        Intent intent = new Intent(holder.activity, ActorDetailActivity.class);
        intent.putExtra("m_id", celeb.getArtistId());
        intent.putExtra("m_name", celeb.getArtistName());
        intent.putExtra("m_url", celeb.getSmallImageUrl());
        holder.activity.startActivity(intent);
    }
}

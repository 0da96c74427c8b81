/*
 * Click handler for the artist's film strip, bound to one artist model. A tapped index either goes
 * to the shared interstitial manager, with this listener and the index as its request code, or
 * goes straight to proceed. proceed looks that index up in the model's movie list and asks the
 * holder's activity to open the movie.
 */
package mobile.indiatvshowz.cast;

import android.app.Activity;

import app.ads.InterstitialManager;
import app.movies.ItemClickCallback;
import callbacks.InterstitialListener;
import config.AdConfig;
import mobile.indiatvshowz.cast.details.ArtistModel;

/**
 * Click handler for a film of the artist's strip: opens its movie detail, after an interstitial
 * when one may be shown.
 */
public final class MovieClickListener implements ItemClickCallback, InterstitialListener {
    public final ActorDetailActivity.ArtistDetailTask holder;
    public final ArtistModel model;

    public MovieClickListener(ActorDetailActivity.ArtistDetailTask holder, ArtistModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public final void onItemClick(int index) {
        if (AdConfig.getInstance().canShowAd(holder.activity) && InterstitialManager.getInstance().interstitial != null) {
            InterstitialManager.getInstance().show(holder.activity, this, index);
        } else proceed(holder.activity, index);
    }

    @Override
    public final void proceed(Activity activity, int index) {
        // The same int serves as the request code and as the list position, so it has to be a
        // valid position in the model's movie list when proceed runs.
        holder.activity.openMovie(model.getData().getMovies().get(index));
    }
}

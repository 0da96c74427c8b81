/*
 * Starts playback of the whole current video list from its first item when the play-all control is
 * tapped, with an optional interstitial ad before it. Both paths run the same connectivity check
 * and the same two queue calls. They read the list from the activity's video adapter at the moment
 * they run.
 */
package mobile.indiatvshowz.moviesfrag;

import android.app.Activity;
import android.view.View;

import app.ads.InterstitialManager;

import callbacks.InterstitialListener;

import config.AdConfig;

import playback.PlaybackQueue;

import mobile.indiatvshowz.http.NetworkUtils;

public final class PlayAllClickListener implements View.OnClickListener {
    public final MovieDetailActivity.DetailTask holder;

    public PlayAllClickListener(MovieDetailActivity.DetailTask holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (AdConfig.getInstance().canShowAd(holder.activity) && InterstitialManager.getInstance().interstitial != null) {
            InterstitialManager.getInstance().show(holder.activity, new InterstitialListener() {
                @Override
                public final void proceed(Activity activity, int requestCode) {
                    // Playback starts only when this check returns true; otherwise nothing is
                    // queued.
                    if (NetworkUtils.showNoInternetDialogIfOffline(holder.activity.self)) {
                        // Runs before startPlaybackAt on both branches; keep that order the same
                        // when editing either path.
                        PlaybackQueue.getInstance().setPlaylistInfo(-1, null, 2);
                        // Playback always starts at position 0 of the current video list.
                        PlaybackQueue.getInstance().startPlaybackAt(holder.activity.self, 0, holder.activity.videoAdapter.items, true);
                    }
                }
            }, 332292);

        } else if (NetworkUtils.showNoInternetDialogIfOffline(holder.activity.self)) {
            PlaybackQueue.getInstance().setPlaylistInfo(-1, null, 2);
            PlaybackQueue.getInstance().startPlaybackAt(holder.activity.self, 0, holder.activity.videoAdapter.items, true);
        }
    }
}

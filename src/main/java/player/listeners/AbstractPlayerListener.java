/*
 * Gives every YouTubePlayerListener callback an empty body, so a subclass overrides only the
 * events it cares about and inherits no-ops for the rest. Each method ignores its arguments and
 * returns at once; being abstract, the class is used only through subclasses.
 */
package player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public abstract class AbstractPlayerListener implements YouTubePlayerListener {
    @Override public void onApiChange(YouTubePlayer youTubePlayer, String apiChange) {
    }
    @Override public void onReady(YouTubePlayer youTubePlayer) {
    }
    @Override public void onLoaded(YouTubePlayer youTubePlayer) {
    }
    @Override public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
    }
    @Override public void onEnd(YouTubePlayer youTubePlayer) {
    }
    @Override public void onBuffering(YouTubePlayer youTubePlayer) {
    }
    @Override public void onPlaybackQualityChange(YouTubePlayer youTubePlayer,
                                                    PlaybackQuality playbackQuality) {
    }
    @Override public void onPlaybackRateChange(YouTubePlayer youTubePlayer,
                                                 PlaybackRate playbackRate) {
    }
    /**
     * Errors are dropped silently unless a subclass overrides this.
     */
    @Override public void onError(YouTubePlayer youTubePlayer, PlayerError error) {
    }
    /**
     * DispatchRunnable calls this on every listener of a PlayerBridge owner; overriding it is how
     * a subclass sees state changes.
     */
    @Override public void onStateChange(YouTubePlayer youTubePlayer,
                                          PlayerState state) {
    }
}

package player.listeners;

import v9.PlaybackQuality;
import v9.PlaybackRate;
import v9.PlayerError;
import v9.PlayerState;
import v9.YouTubePlayer;

/**
 * Receives player events. Every method gets the player that raised it.
 */
public interface YouTubePlayerListener {
    void onApiChange(YouTubePlayer youTubePlayer, String apiChange);
    void onReady(YouTubePlayer youTubePlayer);
    void onLoaded(YouTubePlayer youTubePlayer);
    void onCurrentSecond(YouTubePlayer youTubePlayer, float second);
    void onEnd(YouTubePlayer youTubePlayer);
    void onBuffering(YouTubePlayer youTubePlayer);
    void onPlaybackQualityChange(YouTubePlayer youTubePlayer, PlaybackQuality playbackQuality);
    void onPlaybackRateChange(YouTubePlayer youTubePlayer, PlaybackRate playbackRate);
    void onError(YouTubePlayer youTubePlayer, PlayerError error);
    /**
     * DispatchRunnable calls this with owner.getInstance() for every listener of the bridge owner.
     */
    void onStateChange(YouTubePlayer youTubePlayer,
                         PlayerState state);
}

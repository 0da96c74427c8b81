/*
 * Player event contract: each method receives the YouTubePlayer that raised the event plus any
 * event data. AbstractPlayerListener gives all ten empty bodies, and DispatchRunnable calls
 * onStateChange on each listener an owner returns.
 */
package player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public interface YouTubePlayerListener {
    void onApiChange(YouTubePlayer youTubePlayer, String apiChange);
    void onReady(YouTubePlayer youTubePlayer);
    void onLoaded(YouTubePlayer youTubePlayer);
    /**
     * The position is a float of seconds, so it can carry fractions of a second.
     */
    void onCurrentSecond(YouTubePlayer youTubePlayer, float second);
    void onEnd(YouTubePlayer youTubePlayer);
    void onBuffering(YouTubePlayer youTubePlayer);
    void onPlaybackQualityChange(YouTubePlayer youTubePlayer, PlaybackQuality playbackQuality);
    void onPlaybackRateChange(YouTubePlayer youTubePlayer, PlaybackRate playbackRate);
    void onError(YouTubePlayer youTubePlayer, PlayerError error);
    void onStateChange(YouTubePlayer youTubePlayer,
                         PlayerState state);
}

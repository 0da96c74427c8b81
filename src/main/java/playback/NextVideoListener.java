/*
 * Forwards a click on the next-video button to VideoPlayerActivity.playNextVideo, passing the
 * activity and the player given at construction rather than the clicked view.
 */
package playback;

import android.view.View;

import mobile.indiatvshowz.videoplayer.VideoPlayerActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public final class NextVideoListener implements View.OnClickListener
{
	public final VideoPlayerActivity activity;
	public final YouTubePlayer player;

	public NextVideoListener( VideoPlayerActivity activity, YouTubePlayer player ) {
		this.activity = activity;
		this.player = player;
	}

	@Override
	public final void onClick( View view )
	{
		final VideoPlayerActivity activity = this.activity;
		VideoPlayerActivity.playNextVideo( activity, player );
	}
}

/*
 * Steps back one video in the shared PlaybackQueue and plays it in the given player. When the
 * queue is already at its first video, the click does nothing.
 */
package playback;

import android.view.View;

import mobile.indiatvshowz.videoplayer.VideoPlayerActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public final class PreviousVideoListener implements View.OnClickListener
{
	public final VideoPlayerActivity activity;
	public final YouTubePlayer player;

	public PreviousVideoListener( VideoPlayerActivity activity, YouTubePlayer player ) {
		this.activity = activity;
		this.player = player;
	}

	@Override
	public final void onClick( View view )
	{
		if( PlaybackQueue.getInstance().index > 0 )
		{
			// The index is decremented before it is read, so from index 3 the video at 2 becomes
			// current, and setCurrentVideo resets streamMode to 1.
			PlaybackQueue.getInstance().setCurrentVideo( PlaybackQueue.getInstance().queue.get( --PlaybackQueue.getInstance().index ) );
			final VideoPlayerActivity activity = this.activity;
			// The activity's UI is refreshed for the new current video before loading starts.
			activity.applyFullscreenUi();
			activity.startUiHideThread();
			activity.displayVideoExtras();
			activity.updateNavigationButtons();
			activity.updatePlaylistButtons();
			final String youTubeId = PlaybackQueue.getInstance().current.data.get( "youtube_id" );
			// The video starts from 0 seconds.
			player.loadVideo( youTubeId, 0.0F );
		}
	}
}

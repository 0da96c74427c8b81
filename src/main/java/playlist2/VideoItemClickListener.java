package playlist2;

import android.view.View;

import mobile.indiatvshowz.videoplayer.VideoPlayerActivity;
import v9.e_2;

/**
 * Button listener that advances to the next video through the activity's shared playNextVideo
 * logic.
 */
public final class VideoItemClickListener implements View.OnClickListener
{
	public final VideoPlayerActivity activity;
	public final e_2 player;

	public VideoItemClickListener( VideoPlayerActivity activity, e_2 player ) {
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

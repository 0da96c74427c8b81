/*
 * Removes one video from the playlist currently open in the player, writes the changed playlist
 * back to storage and refreshes the playlist buttons. It works on the activity's in-memory
 * playlistVideos and playlists lists, indexed by the activity's currentPlaylistIndex and the
 * queue's playlistIndex.
 */
package playback;

import android.content.DialogInterface;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;

import mobile.indiatvshowz.videoplayer.VideoPlayerActivity;

public final class RemoveVideoListener implements DialogInterface.OnClickListener
{
	public final VideoPlayerActivity activity;

	public RemoveVideoListener( VideoPlayerActivity activity ) {
		this.activity = activity;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		VideoPlayerActivity activity = this.activity;
		// -1 means the current video has no position in the open playlist, so nothing is removed.
		if( activity.currentPlaylistIndex != -1 )
		{
			// Removes by position in the open playlist's video list, not by youtube_id.
			activity.playlistVideos.remove( activity.currentPlaylistIndex );
			// The playlist is replaced at the same position to keep its order; playlistIndex and playlistName
			// come from setPlaylistInfo.
			activity.playlists.remove( PlaybackQueue.getInstance().playlistIndex );
			activity.playlists.add( PlaybackQueue.getInstance().playlistIndex, new Pair<String, ArrayList<HashMap<String, String>>>( PlaybackQueue.getInstance().playlistName, activity.playlistVideos ) );
			// The whole updated playlist list is saved, then the buttons reflect the change.
			activity.globals.savePlaylistEntries( activity, activity.playlists );
			activity.updatePlaylistButtons();
		}
	}
}

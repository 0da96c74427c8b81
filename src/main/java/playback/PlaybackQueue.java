/*
 * Holds the app-wide playback state as one lazily created instance: the list of videos to play,
 * the position and data of the current one, and flags the player activity reads. startPlayback and
 * startPlaybackAt set the current video, then loadQueueAndLaunch refills the queue in place and
 * opens VideoPlayerActivity. setCurrentVideo is the single place current changes, and it resets
 * streamMode for each new video. Playlist fields are set separately through setPlaylistInfo.
 */
package playback;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import android.util.Log;

import featured.VideoInfo;

import java.util.ArrayList;
import java.util.HashMap;

import mobile.indiatvshowz.videoplayer.VideoPlayerActivity;

public final class PlaybackQueue
{
	public static PlaybackQueue instance = null;

	/** 1 until a player error, then 2; StreamUrlTask loads the stream page of this mode. */
	public int streamMode;
	/** 1 while a saved playlist plays (playlistIndex and playlistName name it), 2 otherwise. */
	public int playlistMode;

	/**
	 * Position of current within queue; the previous button steps it back.
	 */
	public int index;
	public int playlistIndex;

	public VideoInfo current;

	public boolean isYoutube;
	/** Set by startPlaybackAt: the player goes on to the next video when one ends. */
	public boolean autoAdvance;

	public String playlistName;
	public ArrayList<VideoInfo> queue;
	public ArrayList<HashMap<String, String>> extras;

	/**
	 * First use creates the instance with an empty queue and extras, a blank current video,
	 * streamMode 1 and playlistMode 2; later calls return that same object.
	 */
	public static PlaybackQueue getInstance()
	{
		if( instance == null )
		{
			instance = new PlaybackQueue();
			instance.index = 0;
			instance.queue = new ArrayList<VideoInfo>();
			instance.extras = new ArrayList<HashMap<String, String>>();
			instance.current = new VideoInfo();
			instance.isYoutube = false;
			instance.autoAdvance = false;
			instance.streamMode = 1;
			instance.playlistMode = 2;
		}
		return instance;
	}

	public final void startPlayback( Context context, VideoInfo video, ArrayList<VideoInfo> queue, boolean isYoutube )
	{
		// Finds the chosen video in the new queue by youtube_id. With a queue of ids A, B, C and
		// video B, index becomes 1; if no id matches, index stays 0. The chosen video needs a
		// youtube_id, since equals is called on it.
		int lengthQueue = queue.size();
		int indexQueue = 0;
		for( int i = 0 ; i < lengthQueue ; i++ )
			if( video.data.get( "youtube_id" ).equals( queue.get( i ).data.get( "youtube_id" ) ) )
			{
				indexQueue = i;
				break;
			}
		index = indexQueue;
		setCurrentVideo( video );
		// Playback started this way does not advance automatically.
		loadQueueAndLaunch( context, queue, isYoutube, false );
	}

	public final void startPlaybackAt( FragmentActivity context, int index, ArrayList<VideoInfo> queue, boolean isYoutube )
	{
		// index must be a valid position in queue, because queue.get(index) is read directly.
		this.index = index;
		setCurrentVideo( queue.get( index ) );
		loadQueueAndLaunch( context, queue, isYoutube, true );
	}

	public final void setPlaylistInfo( int playlistIndex, String playlistName, int mode )
	{
		this.playlistName = playlistName;
		this.playlistIndex = playlistIndex;
		this.playlistMode = mode;
	}

	/**
	 * Each new current video resets streamMode to 1.
	 */
	public final void setCurrentVideo( VideoInfo video )
	{
		this.streamMode = 1;
		Log.d("AAA", "video title : " + video.data.get("video_title"));
		current = video;
	}

	public final void loadQueueAndLaunch( Context context, ArrayList<VideoInfo> newQueue, boolean isYoutube, boolean autoAdvance )
	{
		// The existing lists are cleared and refilled rather than replaced, so anything holding
		// these list objects sees the new contents.
		if( !queue.isEmpty() )
			queue.clear();
		queue.addAll( newQueue );
		this.isYoutube = isYoutube;
		Log.d( PlaybackQueue.class.getName(), "IsYoutube : " + isYoutube );
		this.autoAdvance = autoAdvance;
		final ArrayList<HashMap<String, String>> newExtras = new ArrayList<HashMap<String, String>>();
		// extras is cleared and given the contents of a freshly made list, so it is always empty
		// after a launch.
		if( !extras.isEmpty() )
			extras.clear();
		extras.addAll( newExtras );
		// The activity is started only after all state is set, so the player reads the finished
		// queue and flags.
		final Intent videoPlayerIntent = new Intent( context, VideoPlayerActivity.class );
		context.startActivity( videoPlayerIntent );
	}
}

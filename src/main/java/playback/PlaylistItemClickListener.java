/*
 * Acts on a choice in the playlist picker, whose rows match the adapter: row 0 opens an "Add
 * Playlist" dialog that hands its Ok and Cancel to CreatePlaylistListener and CancelClickListener.
 * Any other row adds the current video to the stored playlist at that row, unless a video with the
 * same youtube_id is already there. Names and name/entries pairs are loaded again through the
 * activity's globals. Only the entries list is saved back, and the activity's playlist buttons are
 * refreshed afterwards.
 */
package playback;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import mobile.indiatvshowz.R;

import java.util.ArrayList;
import java.util.HashMap;

import mobile.indiatvshowz.videoplayer.VideoPlayerActivity;

public final class PlaylistItemClickListener implements DialogInterface.OnClickListener
{
	public final VideoPlayerActivity activity;

	public PlaylistItemClickListener( VideoPlayerActivity activity ) {
		this.activity = activity;
	}

	@Override
	public final void onClick( DialogInterface dialog, int itemPosition )
	{
		// The picker is dismissed first, so both branches start from a closed dialog.
		dialog.dismiss();
		final VideoPlayerActivity activity = this.activity;
		if( itemPosition == 0 )
		{
			// The first row asks for the name of a new playlist
			activity.getResources().getString( R.string.app_name );
			final AlertDialog.Builder builder = new AlertDialog.Builder( activity );
			builder.setCancelable( true );
			final SpannableString dialogTitle = new SpannableString( "Add Playlist" );
			dialogTitle.setSpan( new ForegroundColorSpan( Color.BLACK ), 0, dialogTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE );
			builder.setTitle( dialogTitle );
			final View dialogView = LayoutInflater.from( activity ).inflate( mobile.indiatvshowz.R.layout.custom_alert_layout, null );
			builder.setView( dialogView );
			final EditText nameInput = (EditText) dialogView.findViewById( mobile.indiatvshowz.R.id.input );
			nameInput.setInputType( InputType.TYPE_CLASS_TEXT );
			nameInput.setHint( "Enter playlist name" );
			builder.setNegativeButton( "Cancel", new CancelClickListener( activity ) );
			// The same activity is passed as both the activity and the toast context.
			builder.setPositiveButton( "Ok", new CreatePlaylistListener( activity, nameInput, activity ) );
			final Dialog createDialog = builder.create();
			createDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
			createDialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.WHITE ) );
			createDialog.show();
			return;
		}
		final ArrayList<String> playlistNames = activity.globals.loadPlaylistNames( activity );
		final ArrayList<Pair<String, ArrayList<HashMap<String, String>>>> playlists = activity.globals.loadPlaylistEntries( activity );
		// Row positions are one past the name index, because row 0 is "New Playlist": row 2
		// selects names[1].
		final String name = playlistNames.get( itemPosition - 1 );
		// -99 marks a name without a stored playlist entry
		final int playlistsSize = playlists.size();
		int findIndex = -99;
		for( int i = 0 ; i < playlistsSize ; i++ )
		{
			// Unlike the adapter's video count, this lookup matches names case-sensitively.
			if( playlists.get( i ).first.equals( name ) )
			{
				findIndex = i;
				break;
			}
		}
		boolean isContain = false;
		if( findIndex == -99 )
		{
			// A stored name without its entries gets them now, so the video has a place to go.
			playlists.add( new Pair<String, ArrayList<HashMap<String, String>>>( name, new ArrayList<HashMap<String, String>>() ) );
			// The new pair sits at the old size: with three pairs and no match it is appended at
			// index 3, and findIndex points there.
			findIndex = playlistsSize;
		}
		else
		{
			final ArrayList<HashMap<String, String>> playlistVideos = playlists.get( findIndex ).second;
			final int videosSize = playlistVideos.size();
			// A video counts as present when its youtube_id equals the current video's; a fresh
			// empty playlist skips this check.
			final String youTubeId = PlaybackQueue.getInstance().current.data.get( "youtube_id" );
			for( int i = 0 ; i < videosSize ; i++ )
			{
				if( playlistVideos.get( i ).get( "youtube_id" ).equals( youTubeId ) )
				{
					isContain = true;
					break;
				}
			}
		}
		if( !isContain )
		{
			// The current video's data map is appended to the list inside the pair, so saving
			// playlists writes the change; the names list is not saved because the name was
			// already stored.
			ArrayList<HashMap<String, String>> videos = playlists.get( findIndex ).second; 
			videos.add( PlaybackQueue.getInstance().current.data );
			String infoMessage = activity.globals.savePlaylistEntries( activity, playlists ) ? "Added video to " + playlistNames.get( itemPosition - 1 ) : "Failed to save Playlist.";
			activity.globals.showCustomToast( activity, infoMessage );
			// Refreshed only when a video was added, so the activity shows that the current video
			// now belongs to a playlist.
			activity.updatePlaylistButtons();
		}
		else
			activity.globals.showCustomToast( activity, "Video is already exist in this playlist." );
	}
}

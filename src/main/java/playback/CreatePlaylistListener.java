/*
 * Handles the Ok button of the "Add Playlist" dialog by validating the typed name, rejecting a
 * name already stored, and otherwise creating a playlist that holds the current video. Playlists
 * live in two stores read through the activity's globals: a list of names and a list of
 * name/entries pairs. Both are loaded, appended to and saved back, names first. The result is
 * reported by a message dialog or a custom toast.
 */
package playback;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Pair;
import android.widget.EditText;
import android.widget.Toast;

import app.support.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;

import mobile.indiatvshowz.videoplayer.VideoPlayerActivity;

public final class CreatePlaylistListener implements DialogInterface.OnClickListener
{
	public final VideoPlayerActivity activity;
	public final EditText nameInput;
	public final Context context;

	public CreatePlaylistListener( VideoPlayerActivity activity, EditText nameInput, VideoPlayerActivity context ) {
		this.activity = activity;
		this.nameInput = nameInput;
		this.context = context;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		final VideoPlayerActivity activity = this.activity;
		// The name is trimmed before its length is checked, so input made only of spaces counts as
		// empty and gets the field error.
		final int nameLength = nameInput.getText().toString().trim().length();
		boolean isNameValid;
		if( nameLength == 0 )
		{
			nameInput.setError( "Please enter Playlist Name." );
			isNameValid = false;
		}
		else
		{
			nameInput.setError( null );
			isNameValid = true;
		}
		if( isNameValid )
		{
			activity.globals.hideKeyboard( activity );
			dialog.dismiss();
			// Loaded only after the name is known to be valid, so a rejected name costs no storage
			// read.
			final ArrayList<String> playlistNames = activity.globals.loadPlaylistNames( activity );
			final ArrayList<Pair<String, ArrayList<HashMap<String, String>>>> playlists = activity.globals.loadPlaylistEntries( activity );
			final String name = nameInput.getText().toString().trim();
			boolean isContain = false;
			// Compares trimmed names ignoring case, so typing " rock " when "Rock" is stored
			// counts as a duplicate and nothing is saved.
			for( String existingName : playlistNames )
			{
				if( existingName.toString().trim().equalsIgnoreCase( name ) )
				{
					isContain = true;
					break;
				}
			}
			if( isContain == true )
			{
				final HashMap<MessageDialog.DialogKey, String> dialogDetails = new HashMap<MessageDialog.DialogKey, String>();
				dialogDetails.put( MessageDialog.DialogKey.btnPositive, "ok" );
				dialogDetails.put( MessageDialog.DialogKey.sTitle, "Ooops" );
				dialogDetails.put( MessageDialog.DialogKey.sMessage, "Playlist already exist." );
				dialogDetails.put( MessageDialog.DialogKey.isCancelable, "true" );
				new MessageDialog( activity, dialogDetails, 2 );
			}
			else
			{
				// The new name and a pair holding a one-entry list with the current video's data
				// map are appended to the end of both stores, so the two lists grow together.
				playlistNames.add( nameInput.getText().toString().trim() );
				ArrayList<HashMap<String, String>> playlistEntries = new ArrayList<HashMap<String, String>>();
				playlistEntries.add( PlaybackQueue.getInstance().current.data );
				playlists.add( new Pair<String, ArrayList<HashMap<String, String>>>( nameInput.getText().toString().trim(), playlistEntries ) );
				String infoMessage = "";
				// Names are saved first; if the entries then fail to save, the method returns
				// after the failure toast while the new name stays stored.
				if( activity.globals.savePlaylistNames( activity, playlistNames ) )
				{
					if( activity.globals.savePlaylistEntries( activity, playlists ) )
						infoMessage = "Added video to " + nameInput.getText().toString().trim();
					else
						infoMessage = "Failed to save Playlist.";
				}
				else
					infoMessage = "Failed to save Playlist.";
				// A single toast reports success or either save failure.
				activity.globals.showCustomToast( activity, infoMessage );
			}
		}
		else
			Toast.makeText( context, "Please enter Playlist Name.", Toast.LENGTH_SHORT ).show();
	}
}

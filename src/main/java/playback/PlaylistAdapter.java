/*
 * Supplies rows for the playlist picker. Row 0 is a fixed "New Playlist" entry, and each later row
 * shows a stored playlist name with the number of videos in it. Names and name/entries pairs are
 * read once when the adapter is built, so later saves appear only in a new adapter. Row views are
 * recycled through a ViewHolder kept in the view's tag.
 */
package playback;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.utility.Globals;

public final class PlaylistAdapter extends BaseAdapter
{
	/**
	 * Static, so each new adapter replaces the inflater that all instances use.
	 */
	public static LayoutInflater inflater = null;
	public final ArrayList<String> titles;
	public final ArrayList<Pair<String, ArrayList<HashMap<String, String>>>> playlists;

	public PlaylistAdapter( Activity activity )
	{
		final Globals globals = (Globals) activity.getApplicationContext();
		inflater = (LayoutInflater) activity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		titles = globals.loadPlaylistNames( activity );
		playlists = Globals.loadPlaylistEntries( activity );
	}

	@Override
	public final int getCount()
	{
		// One extra row for "New Playlist", so with two stored names there are three rows.
		return titles.size() + 1;
	}

	@Override
	public final Object getItem( int index )
	{
		// The position itself serves as both item and id; callers work from positions.
		return index;
	}

	@Override
	public final long getItemId( int index )
	{
		return index;
	}

	public final static class ViewHolder
	{
		public TextView titleView;
		public TextView descView;
		public ImageView arrowView;
	}

	@Override
	public final View getView( int position, View view, ViewGroup parent )
	{
		ViewHolder holder;
		View rowView;
		rowView = view;
		// A recycled row keeps its holder in its tag, so findViewById runs only when a row is
		// first inflated.
		if( rowView == null )
		{
			rowView = inflater.inflate( R.layout.select_playlist_dialog_item, null );
			holder = new ViewHolder();
			holder.titleView = (TextView) rowView.findViewById( R.id.txt_title );
			holder.descView = (TextView) rowView.findViewById( R.id.txt_desc );
			holder.arrowView = (ImageView) rowView.findViewById( R.id.img_arrow );
			rowView.setTag( holder );
		}
		else
			holder = (ViewHolder) rowView.getTag();
		// Every branch sets text, visibility and icon, because a recycled view may carry the other
		// kind of row's state.
		if( position == 0 )
		{
			holder.titleView.setText( "New Playlist" );
			holder.descView.setVisibility( View.GONE );
			holder.arrowView.setImageResource( R.drawable.ic_action_add_new );
		}
		else
		{
			// Rows after the first are shifted by one: position 1 shows titles[0].
			holder.titleView.setText( titles.get( position - 1 ) );
			holder.descView.setVisibility( View.VISIBLE );
			
			final String playlistTitle = titles.get( position - 1 );
			final int playlistsSize = playlists.size();
			int videoCount = 0;
			// The count comes from the first pair whose name matches ignoring case; a name with no
			// pair shows 0.
			for( int i = 0 ; i < playlistsSize ; i++ )
			{
				if( playlists.get( i ).first.equalsIgnoreCase( playlistTitle ) )
				{
					videoCount = playlists.get( i ).second.size();
					break;
				}
			}
			// Plural only above one: 0 gives "Video 0", 1 gives "Video 1", 3 gives "Videos 3".
			holder.descView.setText( ( videoCount > 1 ? "Videos " : "Video " ) + videoCount );
			holder.arrowView.setImageResource( R.drawable.arrow );
		}
		return rowView;
	}
}

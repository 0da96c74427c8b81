/*
 * Handles a tap on a featured cell's add button by opening the playlist dialog for that cell's
 * video. It passes 1 when the video's movie_id is empty and 0 otherwise.
 */
package featured;

import android.view.View;

import android.util.Log;

import mobile.indiatvshowz.utility.AppUtils;

public final class AddToPlaylistClickListener implements View.OnClickListener
{
	public final FeaturedAdapter adapter;
	public final VideoInfo item;

	@Override
	public final void onClick(View view)
	{

		Log.d("AAA","ck videoItem "+ this.item.data.toString());
		boolean addTo = this.item.data.get("movie_id").equalsIgnoreCase("");
		AppUtils.showAddPlaylistDialog(this.adapter.context, this.item,addTo?1:0);
		
	}

	public AddToPlaylistClickListener(FeaturedAdapter adapter,VideoInfo item)
	{
		this.adapter = adapter;
		this.item = item;
	}
}

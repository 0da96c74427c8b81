/*
 * Opens the add-to-playlist dialog for the video captured at construction, using the adapter's
 * context.
 */
package videolist;

import android.view.View;

import featured.VideoInfo;

import mobile.indiatvshowz.utility.AppUtils;

/**
 *  ClickListener for a video's add button
 */
public final class AddButtonClickListener implements View.OnClickListener
{
  public final VideoGridAdapter adapter;
  public final VideoInfo video;

  public AddButtonClickListener(final VideoGridAdapter adapter, final VideoInfo video)
  {
    this.adapter = adapter;
    this.video = video;
  }

  @Override
  public final void onClick(final View view)
  {
    // An empty movie_id selects mode 1 for the dialog; any other value selects 0.
    final boolean noMovieId = video.data.get("movie_id").equalsIgnoreCase("");
    AppUtils.showAddPlaylistDialog(adapter.context, video, noMovieId ? 1 : 0);
  }
}

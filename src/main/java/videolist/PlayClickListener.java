package videolist;

import android.view.View;

import featured.VideoInfo;

import mobile.indiatvshowz.utility.AppUtils;

/**
 *  ClickListener for a video's add button
 */
public final class PlayClickListener implements View.OnClickListener
{
  public final VideoGridAdapter adapter;
  public final VideoInfo video;

  public PlayClickListener(final VideoGridAdapter adapter, final VideoInfo v)
  {
    this.adapter = adapter;
    video = v;
  }

  @Override
  public final void onClick(final View view)
  {
    // An empty movie_id selects dialog mode 1; any other value selects mode 0.
    final boolean noMovieId = video.data.get("movie_id").equalsIgnoreCase("");
    AppUtils.showAddPlaylistDialog(adapter.context, video, noMovieId ? 1 : 0);
  }
}

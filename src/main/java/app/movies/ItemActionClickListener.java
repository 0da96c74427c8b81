/*
 * Opens the add-to-playlist dialog for one VideoInfo item when its action view is tapped, using
 * the owning VideoAdapter's context and display mode.
 */
package app.movies;

import android.view.View;

import featured.VideoInfo;

import mobile.indiatvshowz.utility.AppUtils;

public final class ItemActionClickListener implements View.OnClickListener
{
    public final VideoInfo item;
    public final VideoAdapter owner;

    public ItemActionClickListener(VideoAdapter owner, VideoInfo item)
    {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view)
    {
        AppUtils.showAddPlaylistDialog(owner.context, item, owner.displayMode);
    }
}

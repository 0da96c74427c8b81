/*
 * Handles a row's play-all tap by storing the row index in the fragment and requesting action
 * 444447.
 */
package featured;

import android.view.View;

public final class PlayAllClickListener implements View.OnClickListener
{
    public final FeaturedTable owner;
    public final int position;

    @Override
    public void onClick(View v)
    {
        // owner.listener must be a FeaturedFragment, or this cast throws.
        final FeaturedFragment fragment = (FeaturedFragment) owner.listener;
        fragment.selectedPlaylist = position;
        fragment.showAdOrHandle(fragment.getActivity(), 444447);
    }

    public PlayAllClickListener(final FeaturedTable featuredTable, final int position)
    {
        owner = featuredTable;
        this.position = position;
    }
}

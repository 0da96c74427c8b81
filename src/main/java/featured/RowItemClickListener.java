/*
 * Handles a tap on a video in a featured row: looks up the video, records the row and the video in
 * the fragment, then requests action 444446.
 */
package featured;

import app.movies.ItemClickCallback;

public final class RowItemClickListener implements ItemClickCallback
{
    public final int position;
    public final FeaturedTable.RowHolder holder;
    public final FeaturedTable owner;

    @Override
    public void onItemClick(final int pos)
    {
        // The adapter is read from the view at tap time, and pos must be a valid index into its
        // items.
        final FeaturedAdapter adapter = ((FeaturedAdapter) holder.recyclerView.getAdapter());
        final VideoInfo item = adapter.items.get(pos);

        final FeaturedFragment fragment = (FeaturedFragment) owner.listener;
        fragment.selectedRow = position;
        fragment.selectedItem = item;
        fragment.showAdOrHandle(fragment.getActivity(), 444446);
    }

    public RowItemClickListener(final FeaturedTable featuredTable, final int position, final FeaturedTable.RowHolder holder)
    {
        owner = featuredTable;
        this.position = position;
        this.holder = holder;
    }
}

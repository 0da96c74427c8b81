/*
 * Resets the fragment's grid to its unsearched list once the clear button's delay has passed. It
 * drops focus, stops scrolling, empties the recycled view pool and removes the item animator. It
 * then clears the cached ad view and the shared loadedItemIds, sets listMode back to 1 and reloads
 * from the first page. An exception in any step skips the remaining steps and is only logged under
 * the fragment's tag.
 */
package videolist;

import androidx.recyclerview.widget.RecyclerView;

import android.util.Log;

import nativeads.VideoGridAdViewCache;

public final class ResetListRunnable implements Runnable {

    public final VideoListFragment fragment;

    public ResetListRunnable(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        try {

            fragment.searchView.clearFocus();

            fragment.recyclerView.stopScroll();
            fragment.recyclerView.setNestedScrollingEnabled(false);

            RecyclerView.RecycledViewPool pool = fragment.recyclerView.getRecycledViewPool();

            pool.clear();

            fragment.recyclerView.setItemAnimator(null);

            VideoGridAdViewCache.getInstance().view = null;
            VideoListFragment.loadedItemIds.clear();
            fragment.listMode = 1;
            // A nextIndex of 1 makes resetSavedData clear the stored and shown videos before the
            // new first page arrives.
            fragment.listState.nextIndex = 1;
            fragment.listState.nextPageToken = "";
            fragment.loadVideoList();
            fragment.updateSegmentVisibility();

        }
        catch (Exception e)
        {
            Log.d(fragment.tag, "Reset of the list failed : " + e.getMessage());
        }
    }
}

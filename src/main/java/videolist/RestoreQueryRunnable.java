package videolist;

import mobile.indiatvshowz.videolist.SearchState;

/**
 * Puts the list's own query back into the field without focusing it.
 */
public final class RestoreQueryRunnable implements Runnable {

    public final VideoListFragment fragment;

    public RestoreQueryRunnable(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.searchView.setQuery(fragment.listState.query, false);
        fragment.searchView.clearFocus();
    }
}

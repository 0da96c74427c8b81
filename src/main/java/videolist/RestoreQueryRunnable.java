package videolist;

import mobile.indiatvshowz.videolist.SearchState;

/**
 * Puts the query from the shared SearchState into the field without focusing it.
 */
public final class RestoreQueryRunnable implements Runnable {

    public final VideoListFragment fragment;

    public RestoreQueryRunnable(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.searchView.t(SearchState.getInstance().query);
        fragment.searchView.clearFocus();
    }
}

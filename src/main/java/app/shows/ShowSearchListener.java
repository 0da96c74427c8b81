package app.shows;

import androidx.appcompat.widget.SearchView;

/**
 * The tablet's menu search: each change of the query filters the shows by title, through one
 * filter, so the newest query's results are published last.
 */
public final class ShowSearchListener implements SearchView.OnQueryTextListener {
    public final ShowFilter filter;

    public ShowSearchListener(ShowListFragment showListFragment) {
        this.filter = new ShowFilter(showListFragment.adapter);
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; the list was already
        // filtered on each text change.
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        this.filter.filter(query);
        return true;
    }
}

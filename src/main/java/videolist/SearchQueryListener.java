/*
 * Routes SearchView text events to the fragment. A non-empty submitted query is trimmed and
 * searched. Each non-empty edit starts a suggestion fetch whose results go back to the fragment's
 * owner.
 */
package videolist;

import androidx.appcompat.widget.SearchView;

import app.network.loaders.SuggestionFetcher;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final VideoListFragment fragment;

    public SearchQueryListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    // Query submitted: start the search
    @Override
    public boolean onQueryTextSubmit(String s) {
        if (s.length() > 0) {
            // The length check runs before trimming, so a query of only spaces still reaches
            // searchFor, as an empty string.
            s = s.trim();
            fragment.searchFor(s);
            fragment.searchView.clearFocus();
        }
        return true;
    }

    // Query text changed: fetch suggestions
    @Override
    public boolean onQueryTextChange(String s) {
        if (s.length() > 0) {
            new SuggestionFetcher(fragment.getActivity(), fragment.ownerFragment, fragment.encodeSearchTerms(s));
        }
        return true;
    }
}

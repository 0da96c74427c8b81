/*
 * Handles taps on a suggestion row. It reads the "suggestion" column of the tapped cursor row,
 * shows that text in the field without submitting, drops focus and starts the search through
 * searchFor.
 */
package videolist;

import android.database.MatrixCursor;

import androidx.appcompat.widget.SearchView;

public final class SuggestionClickListener implements SearchView.OnSuggestionListener {

    public final VideoListFragment fragment;

    public SuggestionClickListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returning false leaves keyboard selection of a row to SearchView's default handling.
     */
    @Override
    public boolean onSuggestionSelect(int position) { return false; }

    @Override
    public boolean onSuggestionClick(int position) {
        MatrixCursor cursor = (MatrixCursor) fragment.searchView.getSuggestionsAdapter().getItem(position);
        int index = cursor.getColumnIndex("suggestion");
        fragment.searchView.setQuery(cursor.getString(index), false);
        fragment.searchView.clearFocus();
        fragment.searchFor(cursor.getString(index));
        return true;
    }
}

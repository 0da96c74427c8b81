package videolist;

import android.database.MatrixCursor;

import androidx.appcompat.widget.SearchView;

/**
 * Puts the chosen suggestion into the search field and runs the search with it.
 */
public final class SuggestionClickListener implements SearchView.OnSuggestionListener {

    public final VideoListFragment fragment;

    public SuggestionClickListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() { }

    @Override
    public void b(int position) {
        MatrixCursor cursor = (MatrixCursor) fragment.searchView.getSuggestionsAdapter().getItem(position);
        // Suggestion cursors must have a "suggestion" column.
        int index = cursor.getColumnIndex("suggestion");
        fragment.searchView.t(cursor.getString(index));
        fragment.searchView.clearFocus();
        fragment.searchFor(cursor.getString(index));
    }
}

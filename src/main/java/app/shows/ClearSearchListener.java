/*
 * Click handler for the phone search field's clear button: it hides and disables the button on the
 * fragment, then empties the search text, which fires the text watcher and so resets the filter.
 */
package app.shows;

import android.view.View;

public final class ClearSearchListener implements View.OnClickListener {
    public final ShowListFragment fragment;

    public ClearSearchListener(ShowListFragment showListFragment) {
        this.fragment = showListFragment;
    }

    @Override
    public final void onClick(View view) {
        ShowListFragment showListFragment = this.fragment;
        // INVISIBLE keeps the button's space in the layout.
        showListFragment.clearButton.setVisibility(View.INVISIBLE);
        showListFragment.clearButton.setClickable(false);
        showListFragment.searchEditText.setText((CharSequence) null);
    }
}

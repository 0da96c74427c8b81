package app.shows;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class SearchTextWatcher implements TextWatcher {
    public final ShowListFragment fragment;
    /** One filter for every change, so the newest query's results are published last. */
    public final ShowFilter filter;

    public SearchTextWatcher(ShowListFragment showListFragment) {
        this.fragment = showListFragment;
        this.filter = new ShowFilter(showListFragment.adapter);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * The clear button is shown and clickable only while the field holds text; hidden, it keeps
     * its space.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        boolean hasText = false;
        if (charSequence.toString().length() <= 0) {
            this.fragment.clearButton.setVisibility(View.INVISIBLE);
        } else {
            this.fragment.clearButton.setVisibility(View.VISIBLE);
            hasText = true;
        }
        ShowListFragment showListFragment = this.fragment;
        if (hasText) {
            showListFragment.clearButton.setClickable(true);
        } else {
            showListFragment.clearButton.setClickable(false);
        }
        String query = charSequence.toString();
        // The one filter runs on every change. The raw query is passed on, because ShowFilter
        // does its own trimming and lowercasing.
        this.filter.filter(query);
    }
}

/*
 * Shows a list of SearchSuggestion objects as rows that display each suggestion's name; items and
 * ids are addressed by list position.
 */
package app.movies;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import app.suggestions.SearchSuggestion;
import mobile.indiatvshowz.R;

public final class SearchSuggestionAdapter extends BaseAdapter
{
    public final Context context;
    public View cachedView;
    public ArrayList<SearchSuggestion> items = new ArrayList<>();

    public SearchSuggestionAdapter(Context context, ArrayList<SearchSuggestion> items)
    {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() { return this.items.size(); }

    @Override
    public Object getItem(int i) { return this.items.get(i); }

    /**
     * The id is simply the row's position.
     */
    @Override
    public long getItemId(int i) { return i; }

    /**
     * A fresh row is inflated on every call and the passed-in row goes unused, which the lint
     * suppression covers; cachedView keeps the last row returned.
     */
    @SuppressLint("ViewHolder")
    @Override
    public View getView(int i, View row, ViewGroup viewGroup) {
        row = LayoutInflater.from(context).inflate(R.layout.adapter_search, null);
        ((TextView) row.findViewById(R.id.tv_name)).setText(items.get(i).name);
        this.cachedView = row;
        return row;
    }
}

/*
 * Filters the adapter's full show list by case-insensitive substring match on the title and hands
 * the matches to the shared visible list.
 */
package app.shows;

import android.widget.Filter;

import channels.ChannelItem;

import java.util.ArrayList;

/**
 * Filtering runs on the Filter worker thread and results are published on the UI thread. The
 * results replace the static ShowAdapter.visibleShows list, which every adapter shares.
 */
public final class ShowFilter extends Filter {
    public final ShowAdapter adapter;

    @Override
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        FilterResults filterResults = new FilterResults();
        ShowAdapter showAdapter = this.adapter;
        // An empty or null query publishes allShows itself, not a copy, so visibleShows then
        // refers to the same list.
        if (charSequence == null || charSequence.length() == 0) {
            filterResults.values = showAdapter.allShows;
            filterResults.count = showAdapter.allShows.size();
        } else {
            ArrayList matches = new ArrayList();
            for (int i = 0; i < showAdapter.allShows.size(); i++) {
                ChannelItem showItem = showAdapter.allShows.get(i);
                // Both sides are trimmed and lowercased, so query " News " matches title "Morning
                // news". A query of only spaces trims to an empty string, which every title
                // contains, so all shows match.
                if (showItem.title.toString().trim().toLowerCase().contains(charSequence.toString().trim().toLowerCase())) {
                    matches.add(showItem);
                }
            }
            filterResults.values = matches;
            filterResults.count = matches.size();
        }
        return filterResults;
    }

    public ShowFilter(ShowAdapter showAdapter) {
        this.adapter = showAdapter;
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // notifyDataSetChanged after the swap makes the list redraw from the new results.
        ShowAdapter.visibleShows = (ArrayList) filterResults.values;
        this.adapter.notifyDataSetChanged();
    }
}

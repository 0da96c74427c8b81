/*
 * Binds a list of shows to ListView rows. Rows read from the static visibleShows list, which
 * ShowFilter replaces with results and which ShowListFragment points at the full list in
 * updateAdapter; allShows keeps that full list for filtering. Each row is highlighted when its
 * title equals selectedTitle, gets a badge when the show is flagged new, and gets an icon when its
 * numeric id is in favoriteIds.
 */
package app.shows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import channels.ChannelItem;
import mobile.indiatvshowz.R;
import mobile.indiatvshowz.utility.Globals;

public final class ShowAdapter extends BaseAdapter {
    /**
     * Static, so every instance shares it; each new adapter replaces it with an empty list, and
     * getCount, getItem and getView all index into it.
     */
    public static ArrayList<ChannelItem> visibleShows;
    /**
     * Must be set before the first getView call; ShowListFragment assigns it in updateAdapter
     * before it attaches the adapter.
     */
    public ArrayList<Integer> favoriteIds;
    public LayoutInflater inflater = null;
    public ArrayList<ChannelItem> allShows;
    public final Context context;
    public String selectedTitle = null;

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        View itemView;
        // A recycled row already carries its ViewHolder as a tag, so the child lookups run only
        // for newly inflated rows.
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
            itemView = view;
        } else {
            itemView = this.inflater.inflate(R.layout.channel_list_item, (ViewGroup) null);
            viewHolder = new ViewHolder();
            viewHolder.nameView = (TextView) itemView.findViewById(R.id.tv_channel_name);
            viewHolder.containerView = (LinearLayout) itemView.findViewById(R.id.containerLayout);
            viewHolder.newBadge = (LinearLayout) itemView.findViewById(R.id.newIndicator);
            viewHolder.favoriteIcon = (ImageView) itemView.findViewById(R.id.favoriteIndicator);
            itemView.setTag(viewHolder);
        }
        ChannelItem showItem = visibleShows.get(position);
        // Titles are compared, not ids, so every row sharing the selected title is highlighted; a
        // null selectedTitle highlights none.
        if (showItem.title.equals(this.selectedTitle)) {
            viewHolder.containerView.setBackgroundColor(this.context.getResources().getColor(R.color.app_blue));
        } else {
            viewHolder.containerView.setBackgroundResource(R.drawable.selectable_background_blue);
        }
        viewHolder.nameView.setText(showItem.title);
        // A hidden badge is gone, so it frees its space.
        viewHolder.newBadge.setVisibility(showItem.newFlag == 1 ? View.VISIBLE : View.GONE);
        // The show's id must parse as an int, or this throws NumberFormatException; for id "42"
        // the icon shows only if 42 is in favoriteIds.
        viewHolder.favoriteIcon.setVisibility(this.favoriteIds.contains(Integer.valueOf(Integer.parseInt(showItem.id))) ? View.VISIBLE : View.GONE);
        return itemView;
    }

    public static final class ViewHolder {
        public TextView nameView;
        public LinearLayout containerView;
        public LinearLayout newBadge;
        public ImageView favoriteIcon;

        public ViewHolder() {
        }
    }

    public ShowAdapter(FragmentActivity fragmentActivity) {
        this.context = fragmentActivity;
        Globals globals = (Globals) fragmentActivity.getApplicationContext();
        this.inflater = (LayoutInflater) fragmentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.allShows = new ArrayList<>();
        visibleShows = new ArrayList<>();
    }

    @Override
    public final long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    @Override
    public final int getCount() {
        return visibleShows.size();
    }

    @Override
    public final Object getItem(int position) {
        return visibleShows.get(position);
    }
}

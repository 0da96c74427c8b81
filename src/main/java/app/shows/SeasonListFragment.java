/*
 * Shows the seasons of one show and opens the videos of a tapped season. The fragment arguments
 * give the show id, the title for the action bar and the YouTube flag. The rows come from the
 * seasons list through RowAdapter, which also shows or hides each row's "new" badge. On a tap, the
 * season's episode and clip counts choose which VideoListFragment to open, or a toast when both
 * are zero.
 */
package app.shows;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.desivideos.MainActivity;
import mobile.indiatvshowz.utility.Globals;
import videolist.VideoListFragment;

/**
 * Lists the seasons of one show (arguments show_id, seasonlist_title, is_youtube). A season opens
 * its episodes with a Clips switch, or its only episodes or clips, as ShowListFragment does for a
 * show with one season.
 */
public class SeasonListFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * The adapter is built on this same list, so the rows show whatever it holds when the view is
     * created.
     */
    public ArrayList<HashMap<String, String>> seasons = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.list_fragment, container, false);
        ((MainActivity) getActivity()).actionBar.setTitle(getArguments().getString("seasonlist_title"));
        ListView listView = (ListView) rootView.findViewById(R.id.lv_list);
        listView.setAdapter(new RowAdapter(getActivity(), seasons, "season_title"));
        listView.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        HashMap<String, String> season = seasons.get(position);
        String showId = getArguments().getString("show_id");
        String title = season.get("season_title");
        String showTitle = getArguments().getString("seasonlist_title");
        boolean isYoutube = getArguments().getBoolean("is_youtube", false);
        // Counts arrive as strings. A missing or non-numeric count makes parseInt throw, and the
        // tap then fails.
        boolean episodes = Integer.parseInt(season.get("episode_count")) > 0;
        boolean clips = Integer.parseInt(season.get("clip_count")) > 0;
        Fragment videoListFragment;
        // Example: episode_count "5" and clip_count "3" open the combined view on episode_link.
        // With "5" and "0", the next branch opens episode_link alone; with "0" and "3" it opens
        // clip_link.
        if (episodes && clips) {
            videoListFragment = VideoListFragment.newShowInstance(season, showId, title, showTitle, season.get("episode_link"), isYoutube);
        } else if (episodes || clips) {
            videoListFragment = VideoListFragment.newInstance(showId, title, showTitle, season.get(episodes ? "episode_link" : "clip_link"), 2, 2, isYoutube);
        } else {
            // With both counts 0 nothing opens; the user only sees the toast.
            Toast.makeText(getActivity(), "No any video found in \"" + title + "\"", Toast.LENGTH_SHORT).show();
            return;
        }
        Globals.replaceFragment(getActivity().getSupportFragmentManager(), R.id.content_frame, videoListFragment);
    }

    /**
     * Rows of channel_list_item for a list of maps: the text under titleKey and the "new" badge
     * when is_new is 1.
     */
    public static final class RowAdapter extends SimpleAdapter {
        public final ArrayList<HashMap<String, String>> rows;

        public RowAdapter(Context context, ArrayList<HashMap<String, String>> rows, String titleKey) {
            // The plain adapter fills tv_channel_name from the titleKey value of each map. getView
            // below then sets the two indicators.
            super(context, rows, R.layout.channel_list_item, new String[]{titleKey}, new int[]{R.id.tv_channel_name});
            this.rows = rows;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = super.getView(position, convertView, parent);
            // "1".equals is null-safe, so a row with no is_new key hides the badge. Both
            // visibilities are set each time, because recycled rows keep the old state.
            row.findViewById(R.id.newIndicator).setVisibility("1".equals(rows.get(position).get("is_new")) ? View.VISIBLE : View.GONE);
            // The favourite indicator is always hidden in these lists.
            row.findViewById(R.id.favoriteIndicator).setVisibility(View.GONE);
            return row;
        }
    }
}

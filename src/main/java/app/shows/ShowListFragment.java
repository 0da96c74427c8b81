/*
 * Lists a channel's shows, loads them through ShowsLoader when none are held, and opens the
 * matching next screen when one is tapped. onCreate makes the empty list and the adapter before
 * onCreateView uses them; updateAdapter then fills the adapter and attaches it once. Phones filter
 * through an in-layout search field with a clear button, tablets through a search view in the
 * options menu. A tap leads to a season list, an episode list, a clip list or a toast, chosen from
 * the show's details.
 */
package app.shows;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;

import app.network.loaders.ShowsLoader;
import channels.ChannelItem;
import mobile.indiatvshowz.R;
import mobile.indiatvshowz.desivideos.MainActivity;
import mobile.indiatvshowz.utility.Globals;
import app.support.MessageDialog;
import videolist.VideoListFragment;

public class ShowListFragment extends Fragment implements AdapterView.OnItemClickListener, ShowsLoader.ShowsCallback {
    public View rootView;
    public ListView listView;
    public ShowAdapter adapter = null;
    public ArrayList<ChannelItem> shows;
    public Globals globals;
    public EditText searchEditText;
    public ImageView clearButton;
    public RelativeLayout searchLayout;

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The menu is only requested in onCreate on tablets, and this check repeats that rule, so
        // phones never get the search action.
        if (getResources().getBoolean(R.bool.isTablet)) {
            menuInflater.inflate(R.menu.search_menu, menu);
            SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
            // Not iconified means the search view opens expanded rather than as an icon.
            searchView.setIconified(false);
            // Typing in the menu's search filters the shows, as the phone's search field does.
            searchView.setOnQueryTextListener(new ShowSearchListener(this));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The fragment's arguments must carry "Showlist_title" for the action bar and "Channel_id"
        // for loading.
        this.rootView = layoutInflater.inflate(R.layout.show_fragment, viewGroup, false);
        ((MainActivity) getActivity()).actionBar.setTitle(getArguments().getString("Showlist_title"));
        Globals.hideKeyboard(getActivity());
        this.listView = (ListView) this.rootView.findViewById(R.id.lv_shows);
        this.listView.setOnItemClickListener(this);
        this.searchLayout = (RelativeLayout) this.rootView.findViewById(R.id.search_layout);
        // On tablets the search layout is gone and clearButton and searchEditText are never looked
        // up, so they stay null.
        if (getResources().getBoolean(R.bool.isTablet)) {
            this.searchLayout.setVisibility(View.GONE);
        } else {
            this.clearButton = (ImageView) this.rootView.findViewById(R.id.btn_erase);
            // The clear button starts hidden and disabled; the text watcher enables it once text
            // is typed.
            this.clearButton.setVisibility(View.INVISIBLE);
            this.clearButton.setClickable(false);
            this.clearButton.setOnClickListener(new ClearSearchListener(this));
            this.searchEditText = (EditText) this.rootView.findViewById(R.id.search_txt);
            this.searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        }
        // A fragment that already holds shows, as when its view is rebuilt, refills the adapter
        // instead of loading again; otherwise the loader gets this fragment as its callback and
        // the channel id from the arguments.
        if (this.shows.size() > 0) {
            updateAdapter();
        } else {
            new ShowsLoader(getActivity(), this, getArguments().getInt("Channel_id"));
        }
        LinearLayout contentLayout = (LinearLayout) this.rootView.findViewById(R.id.contentLayout);
        LinearLayout adLayout = (LinearLayout) this.rootView.findViewById(R.id.adLayout);
        LinearLayout admobLayout = (LinearLayout) this.rootView.findViewById(R.id.admoblayout);
        return this.rootView;
    }

    public final boolean isYoutube() {
        // A missing flag counts as false.
        return getArguments().getBoolean("is_youtube", false);
    }

    public final void updateAdapter() {
        // With no shows this does nothing, so the adapter stays unattached.
        if (this.shows.size() > 0) {
            ShowAdapter showAdapter = this.adapter;
            ArrayList<ChannelItem> showList = this.shows;
            FragmentActivity activity = getActivity();
            ArrayList<Integer> loadFavorites = Globals.loadFavorites(activity, 2);
            // allShows and visibleShows now share one list, so the full list shows and any earlier
            // filtered result is replaced.
            showAdapter.allShows = showList;
            showAdapter.favoriteIds = loadFavorites;
            ShowAdapter.visibleShows = showList;
            showAdapter.notifyDataSetChanged();
            // The adapter is attached only once; later calls just refresh it through
            // notifyDataSetChanged.
            if (this.listView.getAdapter() == null) {
                this.listView.setAdapter(this.adapter);
            }
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
        // position indexes the list on screen, which is the filtered list while a search is
        // active.
        ChannelItem showItem = ShowAdapter.visibleShows.get(position);
        ShowAdapter showAdapter = this.adapter;
        String title = showItem.title;
        String id = showItem.id;
        // Remembering the title and refreshing makes getView highlight the tapped row.
        showAdapter.selectedTitle = title;
        showAdapter.notifyDataSetChanged();
        ArrayList<HashMap<String, String>> details = showItem.details;
        // More than one details entry means seasons: the season list gets all entries plus the
        // show id, title and the YouTube flag.
        if (details.size() > 1) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            boolean isYoutube = isYoutube();
            SeasonListFragment seasonListFragment = new SeasonListFragment();
            seasonListFragment.seasons = details;
            Bundle bundle = new Bundle();
            bundle.putString("show_id", id);
            bundle.putString("seasonlist_title", title);
            bundle.putBoolean("is_youtube", isYoutube);
            seasonListFragment.setArguments(bundle);
            Globals.replaceFragment(fragmentManager, R.id.content_frame, seasonListFragment);
        } else if (Integer.parseInt(details.get(0).get("episode_count")) <= 0 || Integer.parseInt(details.get(0).get("clip_count")) <= 0) {
            // Reached when either count is zero or less; details must hold at least one entry and
            // its counts must parse as ints. For example episode_count "5" with clip_count "0"
            // opens the episode list, "0" with "3" opens the clip list, and "0" with "0" shows a
            // toast.
            if (Integer.parseInt(details.get(0).get("episode_count")) > 0) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                String pageTitle = title;
                // The generic "All Videos" entry takes the show list's own title as its page title
                // instead.
                if (title.equalsIgnoreCase("All Videos")) {
                    pageTitle = getArguments().getString("Showlist_title");
                }
                Fragment videoListFragment = VideoListFragment.newInstance(id, title, pageTitle, details.get(0).get("episode_link"), 2, 2, isYoutube());
                Globals.replaceFragment(fragmentManager, R.id.content_frame, videoListFragment);
            } else if (Integer.parseInt(details.get(0).get("clip_count")) > 0) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                String pageTitle = title;
                if (title.equalsIgnoreCase("All Videos")) {
                    pageTitle = getArguments().getString("Showlist_title");
                }
                Fragment videoListFragment = VideoListFragment.newInstance(id, title, pageTitle, details.get(0).get("clip_link"), 2, 2, isYoutube());
                Globals.replaceFragment(fragmentManager, R.id.content_frame, videoListFragment);
            } else {
                Toast.makeText(getActivity(), "No any video found in \"" + title + "\"", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Both counts above zero, for example "4" and "2", reach this branch, which hands the
            // whole first details entry to the show view.
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            String pageTitle = title;
            if (title.equalsIgnoreCase("All Videos")) {
                pageTitle = getArguments().getString("Showlist_title");
            }
            Fragment videoListFragment = VideoListFragment.newShowInstance(details.get(0), showItem.id, title, pageTitle, details.get(0).get("episode_link"), isYoutube());
            Globals.replaceFragment(fragmentManager, R.id.content_frame, videoListFragment);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.globals = (Globals) getActivity().getApplicationContext();
        this.shows = new ArrayList<>();
        this.adapter = new ShowAdapter(getActivity());
        if (getResources().getBoolean(R.bool.isTablet)) {
            setHasOptionsMenu(true);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    public final void showError(String message) {
        // A null message shows nothing.
        if (message != null) {
            HashMap dialogParams = new HashMap();
            dialogParams.put(MessageDialog.DialogKey.btnPositive, "OK");
            dialogParams.put(MessageDialog.DialogKey.sTitle, "Ooops");
            dialogParams.put(MessageDialog.DialogKey.sMessage, message);
            dialogParams.put(MessageDialog.DialogKey.isCancelable, "true");
            new MessageDialog(getActivity(), dialogParams, MessageDialog.DIALOG_TYPE_INFO);
        }
    }
}

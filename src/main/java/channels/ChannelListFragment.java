/*
 * Shows the channels of one category and opens the next screen for a tapped channel. newInstance
 * puts the category id and name into the arguments. On view creation it shows channelList if it
 * already has rows, or starts a ChannelLoader with this fragment as callback. showChannels and
 * showError display the results. A tap opens a ShowListFragment when the channel's shows flag is
 * "1", and otherwise opens the channel's own VideoListFragment.
 */
package channels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

import app.network.loaders.ChannelLoader;
import app.shows.SeasonListFragment;
import app.shows.ShowListFragment;
import app.support.MessageDialog;
import mobile.indiatvshowz.R;
import mobile.indiatvshowz.desivideos.MainActivity;
import mobile.indiatvshowz.utility.Globals;
import videolist.VideoListFragment;

/**
 * The channels of one category (arguments category_id, category_name). A channel with shows opens
 * its show list; any other opens its own video list.
 */
public class ChannelListFragment extends Fragment implements ChannelLoader.ChannelsCallback, AdapterView.OnItemClickListener {
    /**
     * The list lives on the fragment instance, so a view recreated for the same instance, for
     * example on return from the back stack, reuses it without reloading.
     */
    public ArrayList<HashMap<String, String>> channelList = new ArrayList<>();
    public ListView listView;

    public static ChannelListFragment newInstance(String categoryId, String categoryName) {
        ChannelListFragment fragment = new ChannelListFragment();
        Bundle args = new Bundle();
        args.putString("category_id", categoryId);
        args.putString("category_name", categoryName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.list_fragment, container, false);
        ((MainActivity) getActivity()).actionBar.setTitle(getArguments().getString("category_name"));
        // listView is kept in a field because showChannels may run after onCreateView has
        // returned.
        listView = (ListView) rootView.findViewById(R.id.lv_list);
        listView.setOnItemClickListener(this);
        if (channelList.size() > 0) {
            showChannels();
        } else {
            // The loader gets the activity, this fragment as its ChannelsCallback, and the
            // category id from the arguments.
            new ChannelLoader(getActivity(), this, getArguments().getString("category_id"));
        }
        return rootView;
    }

    public void showChannels() {
        // Reuses the season row layout, with the channel's display name as row text and the same
        // "new" badge.
        listView.setAdapter(new SeasonListFragment.RowAdapter(getActivity(), channelList, "channel_display_name"));
    }

    public void showError(String message) {
        HashMap<MessageDialog.DialogKey, String> attr = new HashMap<>();
        attr.put(MessageDialog.DialogKey.btnPositive, "OK");
        attr.put(MessageDialog.DialogKey.sTitle, "Ooops");
        attr.put(MessageDialog.DialogKey.sMessage, message);
        // MessageDialog takes its options as strings, so the cancelable flag is passed as "true".
        attr.put(MessageDialog.DialogKey.isCancelable, "true");
        new MessageDialog(getActivity(), attr, MessageDialog.DIALOG_TYPE_INFO);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        HashMap<String, String> channel = channelList.get(position);
        String name = channel.get("channel_display_name");
        // A missing is_youtube key counts as false, because equals on the literal "1" is
        // null-safe.
        boolean isYoutube = "1".equals(channel.get("is_youtube"));
        Fragment next;
        if ("1".equals(channel.get("shows"))) {
            next = new ShowListFragment();
            Bundle args = new Bundle();
            // The keys are case-sensitive and must match what ShowListFragment reads
            // ("Showlist_title", "Channel_id").
            args.putString("Showlist_title", name);
            // Unlike the string ids used elsewhere, this id goes in as an int. A non-numeric
            // channel_id throws NumberFormatException here.
            args.putInt("Channel_id", Integer.parseInt(channel.get("channel_id")));
            args.putBoolean("is_youtube", isYoutube);
            next.setArguments(args);
        } else {
            // The channel name is passed both as title and as show title, since such a channel has
            // no show level above it.
            next = VideoListFragment.newInstance(channel.get("channel_id"), name, name, channel.get("channel_link"), 2, 1, isYoutube);
        }
        Globals.replaceFragment(getActivity().getSupportFragmentManager(), R.id.content_frame, next);
    }
}

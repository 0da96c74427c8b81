/*
 * Shows the videos of one saved playlist in a DragSortListView and lets the user play from a
 * tapped video, reorder entries by dragging, and delete entries after a confirmation dialog.
 * Playlists come from Globals as a list of name and entry-list pairs, and this fragment's index
 * and name come from the pl_index and pl_name arguments. refreshList reloads entries from Globals
 * and hands the adapter a MatrixCursor built from them. drop and removeEntry change entries in
 * place, and savePlaylist writes the pair back at the same index. onCreate must run before
 * onCreateView, because onCreateView uses globals, which onCreate sets.
 */
package playlist;

import callbacks.InterstitialListener;
import format.FormatUtils;

import config.AdConfig;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import android.util.Log;

import mobile.android.DragDropList.ReorderableCursorAdapter;

import featured.VideoInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import mobile.android.DragDropList.DragSortListView;
import mobile.indiatvshowz.playlist.PlaylistActivity;
import mobile.indiatvshowz.utility.Globals;

import playback.PlaybackQueue;

import app.ads.InterstitialManager;

public class PlaylistEntryFragment extends Fragment implements android.widget.AdapterView.OnItemClickListener, android.widget.AdapterView.OnItemLongClickListener {

    /**
     * Binds rows of the cursor from refreshList to row views. positionMap, hiddenPositions,
     * removeIdentityEntries and context are inherited from ReorderableCursorAdapter.
     */
    public final class EntryAdapter extends ReorderableCursorAdapter {

        // Lets dialog listeners outside this class reach the owning fragment.
        final PlaylistEntryFragment fragment = PlaylistEntryFragment.this;

        @Override
        public final void bindView(View view, Context context, Cursor cursor) {
            TextView tvTitle = (TextView) view.findViewById(mobile.indiatvshowz.R.id.tv_video_title);
            TextView tvDuration = (TextView) view.findViewById(mobile.indiatvshowz.R.id.tv_duration);
            TextView tvViews = (TextView) view.findViewById(mobile.indiatvshowz.R.id.tv_views);
            TextView tvDate = (TextView) view.findViewById(mobile.indiatvshowz.R.id.tv_date);
            ImageView ivThumb = (ImageView) view.findViewById(mobile.indiatvshowz.R.id.ll_video_thumb);
            LinearLayout llNew = (LinearLayout) view.findViewById(mobile.indiatvshowz.R.id.newIndicator);
            ImageView ivArrow = (ImageView) view.findViewById(mobile.indiatvshowz.R.id.img_arrow);
            ImageView ivDrag = (ImageView) view.findViewById(mobile.indiatvshowz.R.id.drag_handle);
            ImageView ivRemove = (ImageView) view.findViewById(mobile.indiatvshowz.R.id.click_remove);
            // Column indexes follow the MatrixCursor built in refreshList: 1 title, 2 duration, 3
            // view count, 4 upload time, 5 thumbnail URL. Column 6, youtube_id, is not read here.
            tvTitle.setText(cursor.getString(1));
            tvDuration.setText("Duration: " + cursor.getString(2));
            tvViews.setText(FormatUtils.formatViewCount(cursor.getString(3)));
            tvDate.setText(FormatUtils.formatIsoDateTime(cursor.getString(4)));
            // The new-item marker is always hidden here.
            llNew.setVisibility(View.GONE);
            // Glide's DiskCacheStrategy.ALL keeps both the source image and the resized result on
            // disk, so a rebound row reloads its thumbnail from cache.
            com.bumptech.glide.Glide.with(context).load(cursor.getString(5)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(ivThumb);
            // When playlistList.dragEnabled is set, rows show the drag handle and remove control and hide
            // the arrow. Otherwise the reverse.
            if (playlistList.dragEnabled) {
                ivDrag.setVisibility(View.VISIBLE);
                ivArrow.setVisibility(View.GONE);
                ivRemove.setVisibility(View.VISIBLE);
                return;
            } else {
                ivDrag.setVisibility(View.GONE);
                ivArrow.setVisibility(View.VISIBLE);
                ivRemove.setVisibility(View.GONE);
                return;
            }
        }

        @Override
        public final void remove(int position) {
            // Only asks for confirmation; RemoveItemClickListener deletes on Yes. removeIdentityEntries
            // and notifyDataSetChanged run at once, before the user answers.
            Fragment owner = PlaylistEntryFragment.this;
            String appName = owner.getResources().getString(mobile.indiatvshowz.R.string.app_name);
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(owner.requireActivity());
            builder.setInverseBackgroundForced(true);
            builder.setCancelable(true);
            builder.setTitle(appName);
            builder.setMessage("Do you want to delete this video?");
            builder.setIcon(mobile.indiatvshowz.R.mipmap.ic_launcher);
            // position is the row's display position; RemoveItemClickListener maps it through
            // positionMap when Yes is pressed.
            builder.setPositiveButton("Yes", new RemoveItemClickListener(this, position));
            builder.setNegativeButton("No", new RemoveItemNoListener());
            AlertDialog alertdialog = builder.create();
            alertdialog.show();
            removeIdentityEntries();
            notifyDataSetChanged();
        }

        public EntryAdapter(FragmentActivity activity) {
            super(activity, mobile.indiatvshowz.R.layout.playlist_entry_item);
            // context is the inherited field; it is set to the hosting activity.
            context = activity;
        }

        /**
         * Moves the item at index from to index to by adjacent swaps, so positionMap and entries shift in step.
         * Example: from 1 to 3 swaps (1,2), then (2,3). Keys 1 and 2 take the old values of 2 and
         * 3, and key 3 gets the old value of 1.
         */
        @Override
        public final void drop(int from, int to) {
            PlaylistEntryFragment fragment = PlaylistEntryFragment.this;
            Log.d(fragment.logTag, "Swap from " + from + " to " + to);
            if (from != to) {
                SparseIntArray map = positionMap;
                // An unmapped key defaults to itself, so the map only holds positions that differ
                // from their display index.
                int movedValue = map.get(from, from);
                if (from > to) {
                    while (from > to) {
                        int next = from - 1;
                        map.put(from, map.get(next, next));
                        Collections.swap(fragment.entries, from, next);
                        from = next;
                    }
                } else {
                    while (from < to) {
                        int next = from + 1;
                        map.put(from, map.get(next, next));
                        Collections.swap(fragment.entries, from, next);
                        from = next;
                    }
                }
                // The loop has shifted every key between from and to by one, so to receives the
                // moved item's original value here.
                map.put(to, movedValue);
                // Persists the new order of entries, which the swaps above changed in step with
                // the map.
                fragment.savePlaylist();
                removeIdentityEntries();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * With entries, shows Done when playlistList.dragEnabled is set and Edit otherwise. With no entries,
     * hides both. Keeps menu and inflater so refreshMenu can rebuild the menu later.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        this.menu = menu;
        menuInflater = inflater;
        inflater.inflate(mobile.indiatvshowz.R.menu.play_list_entry_menu, menu);
        if (entries.size() > 0) {
            // A null list, before onCreateView, counts as drag mode off.
            if (playlistList == null || !playlistList.dragEnabled) {
                menu.findItem(mobile.indiatvshowz.R.id.done_playlist).setVisible(false);
                menu.findItem(mobile.indiatvshowz.R.id.edit_playlist).setVisible(true);
                return;
            } else {
                menu.findItem(mobile.indiatvshowz.R.id.done_playlist).setVisible(true);
            }
        } else {
            menu.findItem(mobile.indiatvshowz.R.id.done_playlist).setVisible(false);
        }

        // Reached in drag mode with entries, where it hides Edit, and when the list is empty,
        // where it hides Edit as well as Done.
        menu.findItem(mobile.indiatvshowz.R.id.edit_playlist).setVisible(false);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(mobile.indiatvshowz.R.layout.playlist_entry_fragment, container, false);
        ((PlaylistActivity) requireActivity()).actionBar.setTitle(getArguments().getString("pl_name"));
        globals.hideKeyboard(requireActivity());
        playlists = globals.loadPlaylistEntries(requireActivity());
        // pl_index must be a valid index into playlists. The -99 default from getPlaylistIndex
        // makes get throw IndexOutOfBoundsException.
        entries = globals.toPlaylistItems(playlists.get(getPlaylistIndex()).second);
        messageView = (TextView) rootView.findViewById(mobile.indiatvshowz.R.id.tv_message);
        playlistList = (DragSortListView) rootView.findViewById(mobile.indiatvshowz.R.id.lv_playlist);
        playlistList.setOnItemClickListener(this);
        playlistList.setOnItemLongClickListener(this);
        // Each new view starts outside drag mode, so bindView shows arrows and onItemClick plays.
        playlistList.setDragEnabled(false);
        adapter = new EntryAdapter(requireActivity());
        com.bumptech.glide.Glide.with(requireActivity());
        playlistList.setAdapter(adapter);
        LinearLayout linearlayout = (LinearLayout) rootView.findViewById(mobile.indiatvshowz.R.id.contentLayout);
        LinearLayout linearlayout1 = (LinearLayout) rootView.findViewById(mobile.indiatvshowz.R.id.adLayout);
        LinearLayout linearlayout2 = (LinearLayout) rootView.findViewById(mobile.indiatvshowz.R.id.admoblayout);

        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.i(logTag, "on resume called");
        // Reloads on every resume, so changes saved elsewhere appear when the user returns.
        refreshList();
    }

    public final int getPlaylistIndex() {
        // Falls back to -99 when the argument is missing.
        return getArguments().getInt("pl_index", -99);
    }

    public final void refreshList() {
        playlists = globals.loadPlaylistEntries(requireActivity());
        entries = globals.toPlaylistItems(playlists.get(getPlaylistIndex()).second);
        updateEmptyView();
        int count = entries.size();
        // With zero entries the adapter keeps its previous cursor; updateEmptyView has already
        // hidden the list and popped the back stack.
        if (count > 0) {
            // This column order fixes the indexes read in bindView. _id is the row position as
            // text.
            MatrixCursor cursor = new MatrixCursor(new String[] {
                    "_id", "video_title", "duration", "view_count", "uploaded", "thumb_url", "youtube_id"
            });
            String row[] = new String[7];
            for (int i = 0; i < count; i++) {
                featured.VideoInfo video = entries.get(i);
                // Because _id is the index in entries, a row's id equals its position at build
                // time.
                row[0] = String.valueOf(i);
                row[1] = video.data.get("video_title");
                row[2] = video.data.get("duration");
                row[3] = video.data.get("view_count");
                row[4] = video.data.get("uploaded");
                row[5] = video.data.get("thumb_url");
                row[6] = video.data.get("youtube_id");
                cursor.addRow(row);
            }

            adapter.changeCursor(cursor);
        }
    }

    public final void savePlaylist() {
        // Removing and then inserting at the same index keeps the playlist in its place. The pair
        // is rebuilt from pl_name and the data map of each entry, in current order.
        playlists.remove(getPlaylistIndex());
        ArrayList videos = new ArrayList();
        for (featured.VideoInfo video : entries) {
            videos.add(video.data);
        }

        playlists.add(getPlaylistIndex(), new Pair(getArguments().getString("pl_name"), videos));
        globals.savePlaylistEntries(requireActivity(), playlists);
    }

    public final void updateEmptyView() {
        if (entries.size() > 0) {
            messageView.setVisibility(View.GONE);
            playlistList.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            playlistList.setVisibility(View.GONE);
            playlistList.setDragEnabled(false);
            // An emptied playlist pops the top of the activity's fragment back stack.
            requireActivity().getSupportFragmentManager().popBackStack();
        }
        // Rebuilds the menu so Edit and Done match the new empty state.
        refreshMenu();
    }


    /**
     * Ignored while playlistList.dragEnabled is set or the list is empty. Otherwise plays from the tapped
     * position, going through an interstitial first when the ad rules allow and one is loaded.
     */
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        if (playlistList.dragEnabled || entries.size() <= 0) {
            return;
        } else {
            // An interstitial is shown only when AdConfig allows an ad now and InterstitialManager
            // already holds a loaded one. Otherwise playback starts directly.
            if (AdConfig.getInstance().canShowAd(requireActivity()) && InterstitialManager.getInstance().interstitial != null) {
                final int tappedPosition = position;
                final int requestCode = 445858;
                // Playback is deferred into the listener's proceed, so it waits for the
                // interstitial flow to call back.
                InterstitialManager.getInstance().show(requireActivity(), new InterstitialListener() {

                    @Override
                    public final void proceed(android.app.Activity activity, int requestCode) {
                        // The call's only effect is the IllegalStateException it throws if the
                        // fragment is no longer attached.
                        requireActivity();
                        // Records which playlist is playing, then starts playback at the tapped
                        // position with the whole entries list.
                        PlaybackQueue.getInstance().setPlaylistInfo(getPlaylistIndex(), getArguments().getString("pl_name"), 1);
                        PlaybackQueue.getInstance().startPlaybackAt(requireActivity(), tappedPosition, entries, false);
                    }

                }, requestCode);
            } else {
                requireActivity();
                PlaybackQueue.getInstance().setPlaylistInfo(getPlaylistIndex(), getArguments().getString("pl_name"), 1);
                PlaybackQueue.getInstance().startPlaybackAt(requireActivity(), position, entries, false);
            }
        }
        return;
    }

    /**
     * Deletion happens in RemoveConfirmListener on Yes. Returning true consumes the long press,
     * so no click (play) follows it.
     */
    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        String appName = getResources().getString(mobile.indiatvshowz.R.string.app_name);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(requireActivity());
        builder.setInverseBackgroundForced(true);
        builder.setCancelable(true);
        builder.setTitle(appName);
        builder.setMessage("Do you want to delete this video?");
        builder.setIcon(mobile.indiatvshowz.R.mipmap.ic_launcher);
        // The long-pressed position goes to RemoveConfirmListener, which removes that entry and
        // reloads the list.
        builder.setPositiveButton("Yes", new RemoveConfirmListener(this, position));
        builder.setNegativeButton("No", new RemoveConfirmNoListener());
        AlertDialog alertdialog = builder.create();
        alertdialog.show();
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The application object must be a Globals instance, or this cast throws
        // ClassCastException.
        globals = (Globals) requireActivity().getApplicationContext();
        logTag = getClass().getName();
        playlists = globals.loadPlaylistEntries(requireActivity());
        // Empty until onCreateView loads the playlist, so a menu built before that hides both Edit
        // and Done.
        entries = new ArrayList<>();
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            default:
                // Returning false leaves any other item for other handlers.
                return false;
            case mobile.indiatvshowz.R.id.done_playlist:
                playlistList.setDragEnabled(false);
                break;
            case mobile.indiatvshowz.R.id.edit_playlist:
                playlistList.setDragEnabled(true);
                break;
        }
        // Rebinding makes bindView swap the arrow for the drag controls, or back, for the new
        // mode; refreshMenu then switches between Edit and Done.
        refreshList();
        adapter.notifyDataSetChanged();
        refreshMenu();
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Does nothing until onCreateOptionsMenu has stored a menu and an inflater. Clears first because onCreateOptionsMenu inflates into
     * the same menu, which would otherwise duplicate items.
     */
    public final void refreshMenu() {
        // Does nothing until onCreateOptionsMenu has stored a menu and an inflater.
        if (menu != null && menuInflater != null) {
            menu.clear();
            onCreateOptionsMenu(menu, menuInflater);
        }
    }

    public final void removeEntry(int index) {
        Log.d(logTag, "remove from index :" + index);
        // index must be within entries; removing shifts every later entry down by one.
        entries.remove(index);
        // Saves before updating the view, so an emptied playlist is persisted before the back
        // stack is popped.
        savePlaylist();
        updateEmptyView();
        adapter.notifyDataSetChanged();
    }

    public String logTag;
    public Globals globals;
    public EntryAdapter adapter;
    public TextView messageView;
    public DragSortListView playlistList;
    /**
     * Each pair is a playlist name and its videos as data maps; this fragment edits only the pair
     * at getPlaylistIndex.
     */
    public ArrayList<Pair<String, ArrayList<HashMap<String, String>>>> playlists;
    /**
     * The current playlist's videos in display order. drop and removeEntry change it, and
     * refreshList replaces it.
     */
    public ArrayList<featured.VideoInfo> entries;
    /**
     * Kept from onCreateOptionsMenu so refreshMenu can rebuild it; null until then.
     */
    public Menu menu;
    public MenuInflater menuInflater;
    public View rootView;

}

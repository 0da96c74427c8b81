/*
 * Shows the user's playlists as a reorderable list built from two in-memory lists loaded through
 * the application's Globals: playlist names, and pairs of a name plus its video entries.
 * refreshPlaylistCursor turns these into a three-column MatrixCursor for PlaylistAdapter, whose
 * rows show the name, the video count, and either drag controls or an arrow depending on the
 * list's drag mode. The options menu toggles that mode and opens the add dialog. Drops, adds and
 * removals change the shared lists, save them through Globals and refresh the cursor or adapter.
 * onCreate must run before onCreateView because it sets globals.
 */
package playlist;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import mobile.android.DragDropList.ReorderableCursorAdapter;
import app.ads.InterstitialManager;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import mobile.android.DragDropList.DragSortListView;
import mobile.indiatvshowz.R;
import mobile.indiatvshowz.playlist.PlaylistActivity;
import mobile.indiatvshowz.utility.Globals;
import mobile.indiatvshowz.http.NetworkUtils;

public class PlaylistFragment extends Fragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    public String logTag;
    public View rootView;
    public TextView emptyMessage;
    public PlaylistAdapter adapter;
    public DragSortListView listView;
    public Globals globals;
    /**
     * Ordered playlist names; this order is what the list shows and what drop and remove save.
     */
    public ArrayList<String> playlistNames;
    public Menu menu;
    public MenuInflater menuInflater;
    /**
     * One pair per playlist of name and its video maps, matched to names by case-insensitive name
     * rather than by position.
     */
    public ArrayList<Pair<String, ArrayList<HashMap<String, String>>>> playlistEntries;

    /**
     * Resolves the two image sources used in the empty-list HTML message to icons, wrapped in a
     * LevelListDrawable whose bounds are set to the icon's intrinsic size so the text layout can
     * reserve room for it.
     */
    public final Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public final Drawable getDrawable(String source) {
            int id = 0;
            if (source.equals("add.png"))
                id = R.drawable.ic_add_24;
            if (source.equals("add_videoview.png"))
                id = R.drawable.ic_playlist_add_24;
            LevelListDrawable drawable = new LevelListDrawable();
            Drawable icon = getResources().getDrawable(id);
            drawable.addLevel(0, 0, icon);
            drawable.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            return drawable;
        }
    };

    /**
     * Cursor adapter that binds playlist rows and turns the base class's remove and drop callbacks
     * into a delete confirmation and a reordering of playlistNames.
     */
    public final class PlaylistAdapter extends ReorderableCursorAdapter {

        // Outer fragment, used by the delete confirmation listener
        final PlaylistFragment fragment = PlaylistFragment.this;

        public PlaylistAdapter(FragmentActivity activity) {
            super(activity, R.layout.playlist_item);
            this.context = activity;
        }

        @Override
        public final void bindView(View view, Context context, Cursor cursor) {

            TextView title = (TextView) view.findViewById(R.id.tv_playlist_name);
            TextView count = (TextView) view.findViewById(R.id.tv_playlist_count);
            ImageView ivHandle = (ImageView) view.findViewById(R.id.drag_handle);
            ImageView ivRemove = (ImageView) view.findViewById(R.id.click_remove);
            ImageView ivRightArrow = (ImageView) view.findViewById(R.id.img_arrow);

            // Count text: "3" gives "3 videos" and "1" gives "1 video". Text that does not parse
            // leaves videoCount at 0, which gives the singular word.
            title.setText(cursor.getString(1));
            int videoCount = 0;
            String countText = cursor.getString(2);
            try { videoCount = Integer.parseInt(countText); } catch(NumberFormatException e) {}
            countText = new StringBuilder(countText).append(videoCount > 1 ? " videos" : " video").toString();
            count.setText(countText);

            // Drag mode shows the handle and remove icon in place of the arrow;
            // refreshPlaylistCursor rebinds every row after the mode changes.
            if(listView.dragEnabled){
                ivHandle.setVisibility(View.VISIBLE);
                ivRemove.setVisibility(View.VISIBLE);
                ivRightArrow.setVisibility(View.GONE);
            } else {
                ivHandle.setVisibility(View.GONE);
                ivRemove.setVisibility(View.GONE);
                ivRightArrow.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Only asks for confirmation; the deletion itself happens in RemovePlaylistClickListener
         * when Yes is pressed, while No leaves the lists untouched.
         */
        @Override
        public final void remove(final int index) {

            Fragment fragment = PlaylistFragment.this;
            String appName = fragment.getResources().getString(R.string.app_name);

            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setInverseBackgroundForced(true);
            builder.setCancelable(true);
            builder.setTitle(appName);
            builder.setMessage("Do you want to delete this playlist?");
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setPositiveButton("Yes", new RemovePlaylistClickListener(this, index));
            builder.setNegativeButton("No", new NoOpClickListener());
            builder.create().show();

            removeIdentityEntries();
            notifyDataSetChanged();
        }

        /**
         * Moves the name at from to to by successive adjacent swaps, shifting positionMap entries
         * along with it, then saves the new name order. For example from=3, to=1 swaps names 3 and
         * 2, then 2 and 1, copies the mappings of slots 2 and 1 up by one, and finally stores slot
         * 3's old mapping at slot 1.
         */
        @Override public final void drop(final int from, final int to) {

            Log.d(logTag, "Swap from " + from + " to " + to);
            if(from != to) {

                // Saved before the shifting loop overwrites the mapping at from.
                int oldPosition = positionMap.get(from, from);

                if (from > to) {
                    int next, last;
                    next = last = from;
                    while (last > to) {
                        next = last - 1;
                        positionMap.put(last, positionMap.get(next, next));
                        Collections.swap(PlaylistFragment.this.playlistNames, last, next);
                        last = next;
                    }
                } else if (from < to) {
                    int next, upnext;
                    upnext = next = from;
                    while (upnext < to) {
                        next = upnext + 1;
                        positionMap.put(upnext, positionMap.get(next, next));
                        Collections.swap(PlaylistFragment.this.playlistNames, upnext, next);
                        upnext = next;
                    }
                }

                positionMap.put(to, oldPosition);

                // Only names are saved, since entries are found by name rather than by position.
                PlaylistFragment.this.globals.savePlaylistNames(PlaylistFragment.this.requireActivity(), PlaylistFragment.this.playlistNames);

                removeIdentityEntries();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Reloads both lists, sets this fragment as click target with dragging off, and builds the
     * first cursor; globals must already be set by onCreate.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.playlist_fragment, container, false);
        ((PlaylistActivity) requireActivity()).actionBar.setTitle("Playlist");
        globals.hideKeyboard(requireActivity());

        playlistNames = globals.loadPlaylistNames(requireActivity());
        playlistEntries = Globals.loadPlaylistEntries(requireActivity());

        emptyMessage = this.rootView.findViewById(R.id.tv_message);
        // Image tags in this HTML are resolved by imageGetter, so their src values must match the
        // names it checks.
        emptyMessage.setText(Html.fromHtml("<p>You have not added any Playlist yet.<br/>Click <img src='add.png'> on top right corner of this view or go to video details and click on <img src='add_videoview.png'> to add new playlist.</p>", imageGetter, null));

        listView = this.rootView.findViewById(R.id.lv_playlist);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setDragEnabled(false);

        adapter = new PlaylistAdapter(requireActivity());
        listView.setAdapter(adapter);
        refreshPlaylistCursor();

        LinearLayout contentLayout = (LinearLayout) this.rootView.findViewById(R.id.contentLayout);
        LinearLayout adLayout = (LinearLayout) this.rootView.findViewById(R.id.adLayout);
        LinearLayout admobLayout = (LinearLayout) this.rootView.findViewById(R.id.admoblayout);

        return this.rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object is cast to Globals, so the app must use Globals as its
        // Application class.
        globals = (Globals) requireActivity().getApplicationContext();
        logTag = getClass().getName();
        playlistNames = globals.loadPlaylistNames(requireActivity());
        playlistEntries = globals.loadPlaylistEntries(requireActivity());
        // Needed so the host activity calls onCreateOptionsMenu and onOptionsItemSelected on this
        // fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Chooses which of Edit and Done is visible: with playlists and drag off, Edit shows and Done
     * hides; in drag mode Done shows and Edit hides; with no playlists both hide. listView is null
     * when the menu is built before the view exists, which counts as drag off.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        this.menu = menu;
        this.menuInflater = inflater;
        inflater.inflate(R.menu.play_list_menu, menu);
        if (playlistNames.size() > 0) {
            MenuItem doneItem = menu.findItem(R.id.done_playlist);
            if (listView == null || !listView.dragEnabled) {
                doneItem.setVisible(false);
                menu.findItem(R.id.edit_playlist).setVisible(true);
                return;
            } else {
                doneItem.setVisible(true);
            }
        } else {
            menu.findItem(R.id.done_playlist).setVisible(false);
        }
        menu.findItem(R.id.edit_playlist).setVisible(false);
    }

    /**
     * Ignored while dragging. Reads the tapped row's count column; a positive count opens
     * PlaylistEntryFragment with the playlist's name and its index in playlistEntries, otherwise a
     * toast is shown.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!this.listView.dragEnabled) {
            Cursor cursor = this.adapter.getCursor();
            cursor.moveToPosition(position);
            int count = Integer.parseInt(cursor.getString(2));
            if(count > 0) {
                int playlistIndex = indexOfPlaylist(cursor.getString(1).toString());
                String playlistName = cursor.getString(1).toString();
                Fragment videosFragment = new PlaylistEntryFragment();
                Bundle args = new Bundle();
                args.putString("pl_name", playlistName);
                args.putInt("pl_index", playlistIndex);
                videosFragment.setArguments(args);
                globals.replaceFragment(requireActivity().getSupportFragmentManager(), R.id.fraglay, videosFragment);

                // An interstitial is shown only when a network is connected and the manager
                // already holds one.
                if (NetworkUtils.isNetworkConnected(requireActivity()) && InterstitialManager.getInstance().interstitial != null) {
                    InterstitialManager.getInstance().show(requireActivity(), new AdCallback(), 333685);
                }
            } else {
                globals.showCustomToast(requireActivity(), "No videos in this playlist yet");
            }
        }
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.edit_playlist :
                // Switching drag mode rebuilds the cursor so every row is rebound with the
                // matching controls, then the menu swaps Edit and Done.
                listView.setDragEnabled(true);
                refreshPlaylistCursor();
                adapter.notifyDataSetChanged();
                refreshMenu();
                return true;
            case R.id.done_playlist :
                listView.setDragEnabled(false);
                refreshPlaylistCursor();
                adapter.notifyDataSetChanged();
                refreshMenu();
                return true;
            // Builds the add dialog around a text field; Ok is handled by AddPlaylistClickListener
            // and Cancel only dismisses.
            case R.id.action_add_playlist :
                FragmentActivity activity = this.requireActivity();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                builder.setCancelable(true);
                SpannableString title = new SpannableString("Add Playlist");
                Object titleColor = new ForegroundColorSpan(Color.BLACK);
                title.setSpan(titleColor, 0, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                builder.setTitle(title);
                View alertView = LayoutInflater.from(activity).inflate(R.layout.custom_alert_layout, null);
                builder.setView(alertView);
                EditText editText = (EditText) alertView.findViewById(R.id.input);
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setHint("Enter playlist name");
                CancelClickListener cancelListener = new CancelClickListener();
                builder.setNegativeButton("Cancel", cancelListener);
                AddPlaylistClickListener addListener = new AddPlaylistClickListener(this, editText, activity);
                builder.setPositiveButton("Ok", addListener);
                androidx.appcompat.app.AlertDialog dialog = builder.create();
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ColorDrawable whiteDrawable = new ColorDrawable(Color.WHITE);
                dialog.getWindow().setBackgroundDrawable(whiteDrawable);
                dialog.show();
                return true;
        }
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.i(logTag, "on resume called");
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Case-insensitive lookup of a playlist's position in playlistEntries; returns -99 when no
     * pair has that name, which callers check for.
     */
    public final int indexOfPlaylist(String playlistName) {
        int count = playlistEntries.size();
        for(int i = 0; i < count; i++) {
            if(playlistEntries.get(i).first.equalsIgnoreCase(playlistName))
                return i;
        }
        return -99;
    }

    /**
     * Rebuilds the cursor from playlistNames: each row holds its index as _id, the name, and the
     * video count found by name, or 0 when no entry pair exists. For example names [A, B] with A
     * holding 2 videos give rows (0, A, 2) and (1, B, 0). With no names the adapter keeps its
     * current cursor while updateVisibility hides the list.
     */
    public final void refreshPlaylistCursor() {
        updateVisibility();
        int count = playlistNames.size();
        if(count > 0) {
            MatrixCursor matrixCursor = new MatrixCursor(new String[]{"_id", "pl_name", "pl_vide_count"});
            String[] rowData = new String[3];
            for (int i = 0; i < count; i++) {
                rowData[0] = Integer.toString(i);
                rowData[1] = playlistNames.get(i);
                int entryIndex = indexOfPlaylist(playlistNames.get(i));
                rowData[2] = String.valueOf(entryIndex != -99 ? playlistEntries.get(entryIndex).second.size() : 0);
                matrixCursor.addRow(rowData);
            }
            adapter.changeCursor(matrixCursor);
        }
    }

    /**
     * When the list becomes empty, drag mode is also turned off so the menu goes back to its plain
     * state.
     */
    public final void updateVisibility() {
        if (playlistNames.size() > 0) {
            emptyMessage.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            emptyMessage.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            listView.setDragEnabled(false);
        }
        // Runs on every visibility update so the menu items follow the new list size.
        refreshMenu();
    }

    /**
     * Rebuilds the menu in place; does nothing until onCreateOptionsMenu has stored the menu and
     * inflater at least once.
     */
    public final void refreshMenu() {
        if (menu != null && menuInflater != null) {
            menu.clear();
            onCreateOptionsMenu(menu, menuInflater);
        }
    }
}

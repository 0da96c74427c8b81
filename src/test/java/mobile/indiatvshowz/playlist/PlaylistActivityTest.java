/*
 * Drives the playlist screens end to end under Robolectric. It seeds two stored playlists with
 * videos from a featured row and opens the playlist screen from the drawer. It then adds,
 * reorders, deletes and opens playlists and their videos through menu items, simulated touch drags
 * and confirmation dialogs. Each step checks both the rows on screen and what Dialogs.stored reads
 * back. Stored preferences and the PlaybackQueue singleton carry state from step to step, so the
 * assertions depend on the steps running in this order. The last step builds a fresh activity to
 * show that the stored order outlives the screen that made it.
 */
package mobile.indiatvshowz.playlist;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static playback.Dialogs.message;
import static playback.Dialogs.name;
import static playback.Dialogs.press;
import static playback.Dialogs.stored;
import static playback.Dialogs.toast;

import android.content.Context;
import android.graphics.Rect;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import featured.AppStart;
import featured.FeaturedAdapter;
import featured.FeaturedFragment;
import mobile.indiatvshowz.R;
import mobile.indiatvshowz.desivideos.MainActivity;
import mobile.indiatvshowz.utility.Globals;
import mobile.indiatvshowz.videoplayer.VideoPlayerActivity;
import mobile.indiatvshowz.videoplayer.VideoPlayerActivityTest;
import playlist.PlaylistEntryFragment;
import playlist.PlaylistFragment;
import playback.PlaybackQueue;

/**
 * Robolectric simulates the activities, fragments, main looper and preferences inside the JVM, so
 * no device is needed.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistActivityTest {

    /** The rows a list shows, each as the text of these views. */
    static List<String> rows(ListView list, int... ids) {
        List<String> out = new ArrayList<>();
        // Each row is inflated fresh through getView(i, null, list), so every adapter position is
        // read, whether or not it is laid out on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder text = new StringBuilder();
            for (int id : ids) {
                // Every id must name a TextView in the row. The texts are joined with single
                // spaces, so the name and count views give a string such as "Rock 3 videos".
                text.append(text.length() > 0 ? " " : "").append(((TextView) row.findViewById(id)).getText());
            }
            out.add(text.toString());
        }
        return out;
    }

    static void touch(ListView list, int action, Rect at, int y) {
        // The event's down time and event time are both 0 and x stays at the rect's horizontal
        // centre, so a DOWN, MOVE and UP sequence moves only vertically.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.centerX(), y, 0));
    }

    /** Where a view of a row is, in the list. */
    static Rect place(ListView list, int row, int id) {
        // The list is laid out first because getChildAt only returns rows that have views. The row
        // index counts visible children, which matches the adapter position only while the list is
        // scrolled to its top.
        AppStart.layout(list);
        View view = list.getChildAt(row).findViewById(id);
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        // getDrawingRect gives bounds local to the view. Offsetting them into the list's
        // coordinates gives the positions that dispatchTouchEvent on the list expects.
        list.offsetDescendantRectToMyCoords(view, rect);
        return rect;
    }

    /** Drags a row by its handle onto another row. */
    static void drag(ListView list, int from, int to) {
        Rect handle = place(list, from, R.id.drag_handle);
        touch(list, MotionEvent.ACTION_DOWN, handle, handle.centerY());
        // The drop point is 2 px below the target row's top, so it lands inside that row. For
        // example, drag(lists, 1, 0) picks up row 1's handle and releases it just inside row 0.
        int y = list.getChildAt(to).getTop() + 2;
        touch(list, MotionEvent.ACTION_MOVE, handle, y);
        touch(list, MotionEvent.ACTION_UP, handle, y);
    }

    /** Taps a row's remove icon and answers Yes. */
    static void remove(ListView list, int row) {
        Rect icon = place(list, row, R.id.click_remove);
        touch(list, MotionEvent.ACTION_DOWN, icon, icon.centerY());
        // A DOWN and an UP at the same point form a tap on the remove icon, which opens the
        // confirmation that the positive button then accepts.
        touch(list, MotionEvent.ACTION_UP, icon, icon.centerY());
        press(android.R.id.button1);
    }

    static void menu(PlaylistActivity screen, int item) {
        shadowOf(screen).clickMenuItem(item);
        // Idling the main looper runs the work the menu item posts, such as dialogs and fragment
        // transactions, before the next assertion reads the screen.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void playlistsAreAddedOrderedDeletedOpenedPlayedAndKeptAcrossRuns() throws Exception {
        MainActivity main = VideoPlayerActivityTest.start();
        // The second child of the featured table is the row whose videos seed the playlists, so
        // that row must hold at least four items.
        TableLayout table = ((FeaturedFragment) AppStart.shown(main)).rootView.findViewById(R.id.amazingListView);
        List<HashMap<String, String>> v = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            v.add(((FeaturedAdapter) ((RecyclerView) table.getChildAt(1).findViewById(R.id.subListview)).getAdapter()).items.get(i).data);
        }
        Context app = main.getApplicationContext();
        // Names and entries are stored separately. The names list sets the order, so Rock comes
        // before Jazz here.
        Globals.savePlaylistNames(app, new ArrayList<>(List.of("Rock", "Jazz")));
        // Rock gets videos 0 to 2 and Jazz gets video 3. Each subList is copied into its own
        // ArrayList before it is stored.
        Globals.savePlaylistEntries(app, new ArrayList<>(List.of(new Pair<>("Rock", new ArrayList<>(v.subList(0, 3))),
                new Pair<>("Jazz", new ArrayList<>(v.subList(3, 4))))));
        String[] id = new String[4];
        for (int i = 0; i < 4; i++) {
            id[i] = v.get(i).get("youtube_id");
        }

        ((ListView) main.findViewById(R.id.lv_drawer)).performItemClick(null, 1, 1);
        // Robolectric only records the intent the drawer click starts, so the playlist activity is
        // built from that recorded intent.
        PlaylistActivity screen = Robolectric.buildActivity(PlaylistActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView lists = ((PlaylistFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fraglay)).listView;
        // The count reads "1 video" for a single video and "3 videos" for three.
        assertEquals(List.of("Rock 3 videos", "Jazz 1 video"), rows(lists, R.id.tv_playlist_name, R.id.tv_playlist_count));

        menu(screen, R.id.action_add_playlist);
        name("Pop");
        assertEquals("Playlist added successfully.", toast());
        // The new "Pop" playlist is row 2. Tapping it while it is empty shows a toast instead of
        // opening it.
        lists.performItemClick(null, 2, 2);
        assertEquals("No videos in this playlist yet", toast());

        // Edit mode: Jazz dragged to the top, Pop deleted after its confirmation.
        menu(screen, R.id.edit_playlist);
        // Dragging row 1 onto row 0 gives Jazz, Rock, Pop. Pop is then row 2, and its removal
        // needs the confirmation.
        drag(lists, 1, 0);
        remove(lists, 2);
        menu(screen, R.id.done_playlist);
        assertEquals(List.of("Jazz 1 video", "Rock 3 videos"), rows(lists, R.id.tv_playlist_name, R.id.tv_playlist_count));
        // The stored names follow the new order and Pop is gone from both the names and the
        // entries.
        assertEquals(List.of("Jazz: " + id[3], "Rock: " + id[0] + " " + id[1] + " " + id[2]), stored());

        // Rock opens its videos; there the third is dragged first and the (then) second deleted.
        lists.performItemClick(null, 1, 1);
        shadowOf(getMainLooper()).idle();
        PlaylistEntryFragment rock = (PlaylistEntryFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fraglay);
        assertEquals("Rock", screen.getSupportActionBar().getTitle().toString());
        assertEquals(List.of(v.get(0).get("video_title"), v.get(1).get("video_title"), v.get(2).get("video_title")), rows(rock.playlistList, R.id.tv_video_title));
        menu(screen, R.id.edit_playlist);
        // Dragging row 2 to the top gives id2, id0, id1. Removing row 1 then takes out id0,
        // leaving id2 and id1.
        drag(rock.playlistList, 2, 0);
        remove(rock.playlistList, 1);
        menu(screen, R.id.done_playlist);
        assertEquals(List.of("Jazz: " + id[3], "Rock: " + id[2] + " " + id[1]), stored());
        // A long press only asks about deleting; nothing plays.
        Rect title = place(rock.playlistList, 0, R.id.tv_video_title);
        touch(rock.playlistList, MotionEvent.ACTION_DOWN, title, title.centerY());
        // Holding the press for one simulated second runs past the platform's long-press timeout
        // before the UP arrives.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(rock.playlistList, MotionEvent.ACTION_UP, title, title.centerY());
        shadowOf(getMainLooper()).idle();
        assertEquals("Do you want to delete this video?", message());
        // button2 is the negative answer: nothing is removed, and no player activity is started.
        press(android.R.id.button2);
        assertNull(shadowOf(screen).getNextStartedActivity());

        // A tap plays from that video on; the player offers to take it out of Rock.
        rock.playlistList.performItemClick(null, 1, 1);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(id[1], PlaybackQueue.getInstance().current.data.get("youtube_id"));
        assertEquals(2, PlaybackQueue.getInstance().queue.size());
        // The add button is hidden while the video belongs to the playlist. It shows again once
        // the removal is confirmed.
        assertEquals(View.GONE, player.addToPlaylistButton.getVisibility());
        player.removeFromPlaylistButton.performClick();
        assertEquals("Remove video from Playlist-\"Rock\"?", message());
        press(android.R.id.button1);
        assertEquals(View.VISIBLE, player.addToPlaylistButton.getVisibility());
        assertEquals(List.of("Jazz: " + id[3], "Rock: " + id[2]), stored());

        // The next run shows the playlists in the order they were left.
        PlaylistActivity again = Robolectric.buildActivity(PlaylistActivity.class).setup().get();
        ListView listsAgain = ((PlaylistFragment) again.getSupportFragmentManager().findFragmentById(R.id.fraglay)).listView;
        assertEquals(List.of("Jazz 1 video", "Rock 1 video"), rows(listsAgain, R.id.tv_playlist_name, R.id.tv_playlist_count));
    }
}

/*
 * Drives adding videos to playlists from the "+" sheet on a featured row and from the player's
 * button, then checks the toasts, messages and saved playlists that result. The shared Dialogs
 * helpers act on the latest dialog. stored() renders each saved playlist as its name followed by
 * its video ids in the order they were added, and the final assertions compare against that.
 */
package playback;

import static org.junit.Assert.assertEquals;
import static playback.Dialogs.count;
import static playback.Dialogs.message;
import static playback.Dialogs.name;
import static playback.Dialogs.pick;
import static playback.Dialogs.press;
import static playback.Dialogs.stored;
import static playback.Dialogs.toast;

import android.widget.TableLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import featured.AppStart;
import featured.FeaturedAdapter;
import featured.FeaturedFragment;
import featured.VideoInfo;
import mobile.indiatvshowz.R;
import mobile.indiatvshowz.desivideos.MainActivity;
import mobile.indiatvshowz.desivideos.SplashScreenActivityTest;
import mobile.indiatvshowz.utility.AppUtils;
import mobile.indiatvshowz.utility.Globals;
import mobile.indiatvshowz.videoplayer.VideoPlayerActivity;
import mobile.indiatvshowz.videoplayer.VideoPlayerActivityTest;

@RunWith(RobolectricTestRunner.class)
public class PlaylistItemClickListenerTest {

    /** Taps a featured video's "+" and then "Add to playlist" in the sheet it opens. */
    static void sheet(RecyclerView row, int video) {
        // getChildAt finds a cell only once the row is laid out, so callers run AppStart.layout
        // before this.
        row.getChildAt(video).findViewById(R.id.btn_Addto).performClick();
        press(R.id.btn_add_to_playlist);
    }

    @Test
    public void theSheetAndThePlayerAddVideosToNewAndExistingPlaylists() throws Exception {
        MainActivity main = VideoPlayerActivityTest.start();
        TableLayout table = ((FeaturedFragment) AppStart.shown(main)).rootView.findViewById(R.id.amazingListView);
        RecyclerView row = table.getChildAt(1).findViewById(R.id.subListview);
        // Laying the list out gives it child views, which sheet() reaches through getChildAt.
        AppStart.layout(row);
        List<VideoInfo> videos = ((FeaturedAdapter) row.getAdapter()).items;
        // The ids are read from the adapter's own data, so the stored-playlist checks below don't
        // depend on fixed feed values.
        String v0 = videos.get(0).data.get("youtube_id"), v1 = videos.get(1).data.get("youtube_id");

        // Offline, the sheet's "Add to playlist" says so and opens no chooser.
        SplashScreenActivityTest.online(false);
        sheet(row, 0);
        assertEquals("First make an Internet Connection!!", message());
        SplashScreenActivityTest.online(true);
        sheet(row, 0);
        // With no playlist saved yet, the chooser holds a single row, and picking it opens the
        // naming dialog, as pick(0) below shows.
        assertEquals(1, ((androidx.appcompat.app.AlertDialog) Dialogs.latest()).getListView().getCount());
        pick(0);
        // A blank name is refused with a toast, and nothing is saved.
        name(" ");
        assertEquals("Please enter Playlist Name.", toast());
        assertEquals(List.of(), stored());
        sheet(row, 0);
        pick(0);
        name("Comedy");
        assertEquals("Added video to Comedy", toast());
        sheet(row, 1);
        // count(1) reads the second chooser row, Comedy, which holds one video here and "Videos 2"
        // after the next add.
        assertEquals("Video 1", count(1));
        pick(1);
        assertEquals("Added video to Comedy", toast());
        sheet(row, 1);
        assertEquals("Videos 2", count(1));
        pick(1);
        // Adding the same id twice is refused, so Comedy keeps exactly v0 and v1.
        assertEquals("Video is already exist in this playlist.", toast());
        assertEquals(List.of("Comedy: " + v0 + " " + v1), stored());

        VideoPlayerActivity player = VideoPlayerActivityTest.play(main, 1, 0);
        player.addToPlaylistButton.performClick();
        pick(0);
        // Row 0 in the player also creates a playlist; a name that differs from Comedy only in
        // padding and case still counts as taken.
        name(" comedy ");
        assertEquals("Playlist already exist.", message());
        player.addToPlaylistButton.performClick();
        pick(0);
        name("Drama");
        assertEquals("Added video to Drama", toast());
        player.addToPlaylistButton.performClick();
        // The player's video is v0, as the Drama entry below shows, and v0 is already in the
        // picked playlist.
        pick(1);
        assertEquals("Video is already exist in this playlist.", toast());
        assertEquals(List.of("Comedy: " + v0 + " " + v1, "Drama: " + v0), stored());
    }

    @Test
    public void aStoredNameWithoutItsVideosTakesTheVideoAddedToIt() {
        VideoInfo video = new VideoInfo(new HashMap<>(Map.of("youtube_id", "vid1", "video_title", "One")));
        // The queue singleton is reset to this one video, so the player built below has it as its
        // current video and nothing carries over from the other test.
        PlaybackQueue queue = PlaybackQueue.getInstance();
        queue.queue.clear();
        queue.queue.add(video);
        queue.index = 0;
        queue.setCurrentVideo(video);
        // The names are saved with no videos under them, which is the case this test covers.
        Globals.savePlaylistNames(RuntimeEnvironment.getApplication(), new ArrayList<>(List.of("Lost", "Gone")));
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();

        player.addToPlaylistButton.performClick();
        // Row 1 here is Lost, the first saved name, and vid1 goes into it.
        pick(1);
        // The sheet is opened directly through AppUtils, and row 2 in its chooser is Gone.
        AppUtils.showAddPlaylistDialog(player, video, 1);
        press(R.id.btn_add_to_playlist);
        pick(2);
        assertEquals("Added video to Gone", toast());
        // Both names end up holding vid1.
        assertEquals(List.of("Lost: vid1", "Gone: vid1"), stored());
    }
}

/*
 * Checks the search screen against the local server. It opens the screen from the channel tab's
 * drawer and runs a search that finds nothing. It then takes a suggestion for typed text, loads
 * two pages of results and taps one to start the player. Network answers are waited for through
 * conditions on the screen's state, passed to AppStart.await.
 */
package mobile.indiatvshowz.videolist;

import static android.os.Looper.getMainLooper;
import static featured.AppStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import featured.AppStart;
import mobile.indiatvshowz.R;
import mobile.indiatvshowz.desivideos.MainActivity;
import mobile.indiatvshowz.videoplayer.VideoPlayerActivity;
import playback.PlaybackQueue;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    @Test
    public void searchSuggestsFindsPagesAndPlays() {
        MainActivity main = AppStart.main();
        main.findViewById(R.id.tab_channel).performClick();
        ((ListView) main.findViewById(R.id.lv_drawer)).performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        SearchFragment search = (SearchFragment) AppStart.shown(main);
        assertEquals(View.VISIBLE, search.messageView.getVisibility());
        // Nothing found: the loading dialog goes away.
        search.searchView.setQuery("zzz", true);
        await(() -> "No videos found".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(search.progressDialog.isShowing());

        search.searchView.setQuery("fam", false);
        await(() -> search.suggestionsAdapter.getCount() > 0);
        // convertToString turns the suggestion cursor's first row into the text it would put in
        // the search box.
        assertEquals("family ties", search.suggestionsAdapter.convertToString((android.database.Cursor) search.suggestionsAdapter.getItem(0)));

        // "family ties" finds 58 videos: a page of 31, then the rest while scrolling.
        search.searchView.setQuery("family ties", true);
        // The first page holds 31 of the 58 videos, and hasMore reports that another page exists.
        await(() -> search.videoAdapter.items.size() == 31);
        assertTrue(SearchState.getInstance().hasMore);
        assertEquals(View.GONE, search.messageView.getVisibility());
        AppStart.layout(search.videoGrid);
        // The grid is laid out before and after the selection, so it registers the scroll to item
        // 31, past the last loaded one. The next page of 27 videos then brings the total to 58.
        search.videoGrid.setSelection(31);
        AppStart.layout(search.videoGrid);
        await(() -> search.videoAdapter.items.size() == 58);
        assertFalse(SearchState.getInstance().hasMore);

        // Row 3 is inflated fresh and its VideoLayout is clicked, as a tap on that result would
        // be.
        search.videoAdapter.getView(3, null, search.videoGrid).findViewById(R.id.VideoLayout).performClick();
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The queue's current entry is the adapter's own item object, not a copy, and the queue
        // holds all 58 results.
        assertSame(search.videoAdapter.items.get(3), PlaybackQueue.getInstance().current);
        assertEquals(58, PlaybackQueue.getInstance().queue.size());
    }
}

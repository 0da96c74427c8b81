/*
 * Exercises VideoListFragment through the app's own navigation: paging by scroll, returning from
 * search, playing a tapped video, switching to clips, pull-to-refresh, in-list search with
 * suggestions, and a short search page. The helpers open a list from the channel tab or the home
 * tab. They idle the main looper after each tap so fragment transactions finish before
 * AppStart.shown reads the visible fragment. Loads complete asynchronously, so each check first
 * waits on a condition with await.
 */
package videolist;

import static android.os.Looper.getMainLooper;
import static featured.AppStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.shows.ShowListFragment;
import channels.ChannelListFragment;
import featured.AppStart;
import mobile.indiatvshowz.R;
import mobile.indiatvshowz.desivideos.MainActivity;
import mobile.indiatvshowz.videoplayer.VideoPlayerActivity;
import playback.PlaybackQueue;

@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {

    /** Season 2 of Family Ties (40 episodes, 6 clips), reached through the show and season lists. */
    static VideoListFragment openSeason(MainActivity main) {
        main.findViewById(R.id.tab_channel).performClick();
        ShowListFragment shows = (ShowListFragment) AppStart.shown(main);
        // The show list fills asynchronously, and waiting for both of its rows avoids clicking an
        // empty list.
        await(() -> shows.listView.getAdapter() != null && shows.listView.getAdapter().getCount() == 2);
        shows.listView.performItemClick(null, 0, 0);
        // Idling runs the pending fragment switch, so the season list is on screen before it is
        // read.
        shadowOf(getMainLooper()).idle();
        ListView seasons = AppStart.shown(main).getView().findViewById(R.id.lv_list);
        seasons.performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        return (VideoListFragment) AppStart.shown(main);
    }

    /** The first channel of a category, opened from the Home tab through the category's channel list. */
    static VideoListFragment openCategory(MainActivity main, int category) {
        main.findViewById(R.id.tab_home).performClick();
        ListView categories = AppStart.shown(main).getView().findViewById(R.id.lv_home);
        // The category position doubles as the item id passed with the click.
        categories.performItemClick(null, category, category);
        shadowOf(getMainLooper()).idle();
        ChannelListFragment channels = (ChannelListFragment) AppStart.shown(main);
        // Only the adapter's presence is awaited before the first channel is opened.
        await(() -> channels.listView.getAdapter() != null);
        channels.listView.performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        return (VideoListFragment) AppStart.shown(main);
    }

    static void scrollToEnd(VideoListFragment list) {
        // Layout comes first so the scroll has children to move; 100000 pixels passes the end of
        // any page here, which makes the list ask for its next page.
        AppStart.layout(list.recyclerView);
        list.recyclerView.scrollBy(0, 100000);
    }

    @Test
    public void aListPagesByScrollingSwitchesToClipsAndPlays() throws Exception {
        MainActivity main = AppStart.main();
        VideoListFragment list = openSeason(main);
        // The first page gives 31 entries with more still to load, newest episode first.
        await(() -> list.adapter.videos.size() == 31);
        assertTrue(list.adapter.hasLoadMore);
        assertEquals("Family Ties S2 - Episode 40", list.adapter.videos.get(0).data.get("video_title"));
        scrollToEnd(list);
        // After the scroll the list holds all 40, and listState records that no further page
        // exists.
        await(() -> list.adapter.videos.size() == 40);
        assertFalse(list.listState.hasMore);

        // Back from the search page, the list shows its 40 videos once, and no loading dialog.
        ((ListView) main.findViewById(R.id.lv_drawer)).performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        main.onBackPressed();
        shadowOf(getMainLooper()).idle();
        // The same fragment instance comes back, and its videos are not loaded again on top of the
        // ones it holds.
        assertSame(list, AppStart.shown(main));
        assertEquals(40, list.adapter.videos.size());
        assertFalse(list.loadingDialog.isShowing());

        // A tap plays the video with the whole list as the queue.
        RecyclerView.ViewHolder cell = list.adapter.onCreateViewHolder(list.recyclerView, 0);
        list.adapter.onBindViewHolder(cell, 1);
        cell.itemView.findViewById(R.id.VideoLayout).performClick();
        // The started activity is the player, with the 40 videos queued and the tapped one
        // current.
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(40, PlaybackQueue.getInstance().queue.size());
        assertSame(list.adapter.videos.get(1), PlaybackQueue.getInstance().current);

        // The Clips button swaps the list to the 6 clips, again newest first.
        list.rootView.findViewById(R.id.rb_Clips).performClick();
        await(() -> list.adapter.videos.size() == 6);
        assertEquals("Family Ties - Behind the Scenes 6", list.adapter.videos.get(0).data.get("video_title"));

        // Pull to refresh starts again at the first page.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.swipeRefresh)).onRefresh();
        // A nextIndex of 7 with 6 videos shown means the list was reloaded from its first page,
        // not appended to.
        await(() -> list.listState.nextIndex == 7);
        assertEquals(6, list.adapter.videos.size());
    }
    @Test
    public void searchInsideAListSuggestsFindsAndClearsBackToTheList() {
        MainActivity main = AppStart.main();
        VideoListFragment list = openSeason(main);
        await(() -> list.adapter.videos.size() == 31);
        // Typing without submitting only asks for suggestions, and ten come back for "s2".
        list.searchView.setQuery("s2", false);
        await(() -> list.suggestionAdapter.getCount() == 10);
        View row = list.suggestionAdapter.getView(0, null, list.recyclerView);
        // The up-end button copies that suggestion into the query, lower-cased, without submitting
        // it.
        row.findViewById(R.id.btn_upend).performClick();
        assertEquals("family ties s2 - episode 1", list.searchView.getQuery().toString());

        list.searchView.setQuery("s2 episode 3", true);
        // Submitting switches listMode to 2, which shows the one match.
        await(() -> list.listMode == 2 && list.adapter.videos.size() == 1);
        assertEquals("Family Ties S2 - Episode 3", list.adapter.videos.get(0).data.get("video_title"));

        // Clearing the query returns to mode 1 and the first page of 31.
        list.searchView.findViewById(androidx.appcompat.R.id.search_close_btn).performClick();
        await(() -> list.listMode == 1 && list.adapter.videos.size() == 31);
        assertEquals("", list.searchView.getQuery().toString());
    }

    @Test
    public void aShortPageOfAYouTubeListIsNotAskedForAgain() {
        MainActivity main = AppStart.main();
        // The first channel of category 2 is a YouTube list, the case the test name describes.
        VideoListFragment list = openCategory(main, 2);
        await(() -> list.adapter.videos.size() == 31);
        list.searchView.setQuery("session 1", true);
        await(() -> list.listMode == 2 && list.adapter.videos.size() == 1);
        // After 1.5 seconds the single result is still the only one, because a short page sets
        // hasMore false and no further page is requested.
        AppStart.settle(1500);
        assertEquals(1, list.adapter.videos.size());
        assertFalse(list.listState.hasMore);
    }
}

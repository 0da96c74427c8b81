/*
 * Tests a channel's show list after AppStart's app start. It covers row labels, the new and
 * favourite markers, title filtering through the search box and its clear button, and a one-season
 * show that opens its episodes and is marked a favourite from the menu. It also covers a
 * two-season show that opens its seasons newest first, a season that opens its episodes with the
 * Clips switch, and the favourite lasting into a second start until it is removed. The last test
 * filters from the menu search on a tablet layout.
 */
package app.shows;

import static android.os.Looper.getMainLooper;
import static featured.AppStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import featured.AppStart;
import mobile.indiatvshowz.R;
import mobile.indiatvshowz.desivideos.MainActivity;
import videolist.VideoListFragment;

@RunWith(RobolectricTestRunner.class)
public class ShowListFragmentTest {

    /**
     * Presses the channel tab, waits until both shows are in the adapter, and lays the list out so
     * rows can be read by position.
     */
    static ShowListFragment openShows(MainActivity main) {
        main.findViewById(R.id.tab_channel).performClick();
        ShowListFragment shows = (ShowListFragment) AppStart.shown(main);
        await(() -> shows.listView.getAdapter() != null && shows.listView.getAdapter().getCount() == 2);
        AppStart.layout(shows.listView);
        return shows;
    }

    static void back(MainActivity main) {
        main.onBackPressed();
        // Idles the main looper so the back navigation settles before the caller checks the list.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void theShowsOfAChannelAreFilteredMarkedAndOpened() {
        MainActivity main = AppStart.main();
        ShowListFragment shows = openShows(main);
        assertEquals("Sunrise TV", main.actionBar.getTitle());
        assertEquals("Family Ties", ((TextView) AppStart.child(shows.listView, 0, R.id.tv_channel_name)).getText().toString());
        // Only the first show carries the new marker, and neither show is a favourite yet.
        assertEquals(View.VISIBLE, AppStart.child(shows.listView, 0, R.id.newIndicator).getVisibility());
        assertEquals(View.GONE, AppStart.child(shows.listView, 1, R.id.newIndicator).getVisibility());
        assertEquals(View.GONE, AppStart.child(shows.listView, 1, R.id.favoriteIndicator).getVisibility());

        // The search box filters by title; its clear button shows only with text.
        assertEquals(View.INVISIBLE, shows.clearButton.getVisibility());
        shows.searchEditText.setText("KIT");
        // Filtering ignores case: KIT matches Kitchen Kings.
        await(() -> shows.adapter.getCount() == 1);
        assertEquals(View.VISIBLE, shows.clearButton.getVisibility());
        // visibleShows is read through the adapter class, not the instance, and holds the rows
        // left after filtering.
        assertEquals("Kitchen Kings", ShowAdapter.visibleShows.get(0).title);
        shows.clearButton.performClick();
        await(() -> shows.adapter.getCount() == 2);
        assertEquals("", shows.searchEditText.getText().toString());
        assertEquals(View.INVISIBLE, shows.clearButton.getVisibility());

        // A show with one season of episodes opens them; the favourites menu marks the show.
        shows.listView.performItemClick(null, 1, 1);
        shadowOf(getMainLooper()).idle();
        VideoListFragment episodes = (VideoListFragment) AppStart.shown(main);
        assertEquals("101", episodes.getArguments().getString("parent_id"));
        Menu menu = shadowOf(main).getOptionsMenu();
        assertTrue(menu.findItem(R.id.add_favorites).isVisible());
        shadowOf(main).clickMenuItem(R.id.add_favorites);
        // The short idle lets the menu update, so the remove item is now the visible one.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(shadowOf(main).getOptionsMenu().findItem(R.id.remove_favorites).isVisible());
        back(main);
        // Laid out again after going back, so the row's favourite marker is read from a fresh
        // bind.
        AppStart.layout(shows.listView);
        assertEquals(View.VISIBLE, AppStart.child(shows.listView, 1, R.id.favoriteIndicator).getVisibility());

        // A show with two seasons opens its seasons, newest first; a season opens its episodes
        // with the Clips switch.
        shows.listView.performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        SeasonListFragment seasons = (SeasonListFragment) AppStart.shown(main);
        // The seasons screen puts the show's title in the action bar.
        assertEquals("Family Ties", main.actionBar.getTitle());
        ListView seasonList = seasons.getView().findViewById(R.id.lv_list);
        AppStart.layout(seasonList);
        assertEquals("Season 2", ((TextView) AppStart.child(seasonList, 0, R.id.tv_channel_name)).getText().toString());
        seasonList.performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        VideoListFragment season2 = (VideoListFragment) AppStart.shown(main);
        // The season's data carries a clip count of 6, and the Clips switch is shown for it.
        assertEquals("6", season2.showData.get("clip_count"));
        assertEquals(View.VISIBLE, season2.segmentLayout.getVisibility());

        // The favourite stays for the next run of the app, until it is removed.
        MainActivity again = AppStart.main();
        ShowListFragment later = openShows(again);
        assertEquals(View.VISIBLE, AppStart.child(later.listView, 1, R.id.favoriteIndicator).getVisibility());
        later.listView.performItemClick(null, 1, 1);
        shadowOf(getMainLooper()).idle();
        // Removing the favourite from the second start's menu clears the marker once the list is
        // shown again.
        shadowOf(again).clickMenuItem(R.id.remove_favorites);
        back(again);
        AppStart.layout(later.listView);
        assertEquals(View.GONE, AppStart.child(later.listView, 1, R.id.favoriteIndicator).getVisibility());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void onATabletTheMenuSearchFiltersTheShows() {
        MainActivity main = AppStart.main();
        ShowListFragment shows = openShows(main);
        // On sw600dp the search is a SearchView in the action bar menu, and it filters the same
        // adapter.
        SearchView search = (SearchView) shadowOf(main).getOptionsMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("KIT", false);
        await(() -> shows.adapter.getCount() == 1);
        assertEquals("Kitchen Kings", ShowAdapter.visibleShows.get(0).title);
        // An empty query brings both shows back.
        search.setQuery("", false);
        await(() -> shows.adapter.getCount() == 2);
    }
}

/*
 * Drives the movies tab end to end against the local server through the shared start helpers. The
 * first test covers the first page of 35 rows in a three-column grid, opening a movie, paging to
 * the end on scroll, search suggestions, the playlist button and pull to refresh. The second
 * covers, with native ads on, the ad slot in the list, a page that stops one short of the total,
 * and a refresh while offline.
 */
package app.movies;

import static app.movies.MoviesTestSupport.await;
import static app.movies.MoviesTestSupport.moviesTab;
import static app.movies.MoviesTestSupport.start;
import static app.movies.MoviesTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.ads.RemoteConfig;
import mobile.indiatvshowz.R;
import mobile.indiatvshowz.desivideos.MainActivity;
import mobile.indiatvshowz.moviesfrag.Datum;
import mobile.indiatvshowz.moviesfrag.MovieDetailActivity;
import mobile.indiatvshowz.playlist.PlaylistActivity;
import mobile.indiatvshowz.utility.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MovieFragmentTest {

    @Test
    public void theMoviesTabPagesOpensSearchesAndRefreshes() {
        MainActivity main = start();
        MovieFragment tab = moviesTab(main);
        assertEquals(35, tab.movies.size());
        assertEquals(3, ((GridLayoutManager) tab.recyclerView.getLayoutManager()).getSpanCount());

        // Row 1 of the first page is movie 106, and the detail screen receives its id and name as
        // extras.
        tapRow(tab.recyclerView, 1, R.id.movielay);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("106", detail.getStringExtra("m_id"));
        assertEquals("Paper Letter", detail.getStringExtra("m_name"));

        // Scrolling down loads the rest, up to the last of the 40 movies.
        tab.recyclerView.scrollBy(0, 100000);
        await(() -> tab.movies.size() == 40);
        // With all 40 rows loaded, the fragment reports that there are no more pages.
        assertFalse(tab.hasMore);

        // Two words are sent encoded once, so the server finds the movie.
        await(() -> tab.searchView).setQuery("golden hor", false);
        ListView suggestions = tab.listView;
        // Waits for exactly one suggestion; clicking it opens movie 107.
        await(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() == 1);
        suggestions.performItemClick(null, 0, 0);
        assertEquals("107", shadowOf(main).getNextStartedActivity().getStringExtra("m_id"));

        tab.allPlaylistButton.performClick();
        assertEquals(PlaylistActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The refresh listener is read from the layout by reflection, so the refresh runs without
        // a swipe gesture.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(tab.swipeRefresh, "mListener");
        refresh.onRefresh();
        // A refresh first empties the list, before the new first page arrives.
        assertTrue(tab.movies.isEmpty());
        // Scrolling while the first page is on its way finds no stale rows.
        tab.recyclerView.scrollBy(0, -2000);
        await(() -> tab.movies.size() == 35);
        assertEquals("103", ((Datum) tab.movies.get(0)).getMovieId());
    }

    @Test
    public void pagesReachTheLastMovieAdSlotsHoldAdsAndOfflineDropsTheLoader() {
        MainActivity main = start();
        // Native ads are switched on before the tab opens, so its first page is built with them.
        RemoteConfig.getInstance().nativeAds = 1;
        MovieFragment tab = moviesTab(main);
        // With ads allowed, one placeholder goes among the first page's rows and is bound as an ad.
        assertEquals(36, tab.movies.size());
        // AppUtils.adPositions holds where placeholders were placed, and view type 1 marks that
        // row as an ad.
        int ad = AppUtils.adPositions.get(0);
        assertEquals(1, tab.movieAdapter.getItemViewType(ad));
        // Tapping the row after the ad opens the movie at that list index, so the ad slot does not
        // shift taps onto a neighbouring movie.
        tapRow(tab.recyclerView, ad + 1, R.id.movielay);
        assertEquals(((Datum) tab.movies.get(ad + 1)).getMovieId(), shadowOf(main).getNextStartedActivity().getStringExtra("m_id"));
        RemoteConfig.getInstance().nativeAds = 0;

        // A page that ends one short of the count leaves the last movie to the next page.
        tab.movies.clear();
        // Asking from index 1 for 39 rows ends at the 39th of 40 movies; the fragment keeps
        // hasMore true and shrinks pageSize to the 1 movie left.
        tab.startIndex = 1;
        tab.pageSize = 39;
        tab.new MoviesLoadTask(1).execute();
        await(() -> tab.movies.size() == 39);
        assertTrue(tab.hasMore);
        assertEquals(1, tab.pageSize);

        // Offline, a refresh takes its loading dialog down again.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(tab.swipeRefresh, "mListener");
        refresh.onRefresh();
        assertFalse(tab.progressDialog.isShowing());
    }
}

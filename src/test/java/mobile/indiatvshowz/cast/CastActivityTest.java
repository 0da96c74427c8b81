/*
 * Drives the celebs grid under Robolectric: opening it from the drawer, tapping artists,
 * searching, pull to refresh and closing. It then pages through three cases: a refresh that
 * overtakes a load in flight, an error answer, and an empty page with ads on. celebs() is the
 * shared way in, also used by the artist tests, and returns only after the first eight artists
 * have arrived.
 */
package mobile.indiatvshowz.cast;

import static app.movies.MoviesTestSupport.await;
import static app.movies.MoviesTestSupport.open;
import static app.movies.MoviesTestSupport.start;
import static app.movies.MoviesTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.RemoteConfig;
import mobile.indiatvshowz.R;
import mobile.indiatvshowz.desivideos.MainActivity;
import mobile.indiatvshowz.utility.Globals;

@RunWith(RobolectricTestRunner.class)
public class CastActivityTest {

    /** The celebs screen, opened from the drawer, with its artists. */
    public static CastActivity celebs() {
        MainActivity main = start();
        ((ListView) main.findViewById(R.id.lv_drawer)).performItemClick(null, 2, 2);
        CastActivity celebs = open(main, CastActivity.class);
        await(() -> celebs.items.size() == 8);
        return celebs;
    }

    @Test
    public void theCelebsGridOpensArtistsSearchesRefreshesAndCloses() {
        CastActivity celebs = celebs();
        assertEquals("Celebs", celebs.getSupportActionBar().getTitle());
        assertEquals(3, ((GridLayoutManager) celebs.recyclerView.getLayoutManager()).getSpanCount());
        assertFalse(celebs.canLoadMore);

        tapRow(celebs.recyclerView, 3, R.id.castlay);
        Intent artist = shadowOf(celebs).getNextStartedActivity();
        assertEquals(ActorDetailActivity.class.getName(), artist.getComponent().getClassName());
        // The artist in row 3 is sent to the next screen as string extras: its id "4" and its
        // name.
        assertEquals("4", artist.getStringExtra("m_id"));
        assertEquals("Isha Varmani", artist.getStringExtra("m_name"));

        // The search view may not exist yet, so the test waits for it. Exactly one artist matches
        // "meera", and its id "2" goes out in the Intent.
        await(() -> celebs.searchView).setQuery("meera", false);
        await(() -> celebs.listView.getAdapter() != null && celebs.listView.getAdapter().getCount() == 1);
        celebs.listView.performItemClick(null, 0, 0);
        assertEquals("2", shadowOf(celebs).getNextStartedActivity().getStringExtra("m_id"));

        // The listener is read from SwipeRefreshLayout's private mListener field so a refresh can
        // be fired without a swipe gesture.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(celebs.findViewById(R.id.swipeRefreshLayout), "mListener");
        refresh.onRefresh();
        // A refresh empties the list at once and then reloads the same eight artists.
        assertTrue(celebs.items.isEmpty());
        await(() -> celebs.items.size() == 8);

        assertTrue(celebs.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(celebs.isFinishing());
    }

    @Test
    public void aRefreshOverAPageOnItsWayAnErrorAnswerAndAnEmptyPageKeepTheGridWhole() {
        CastActivity celebs = celebs();
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(celebs.findViewById(R.id.swipeRefreshLayout), "mListener");

        // A pull to refresh while a page is on its way: the grid, scrolled at once, holds no old
        // rows, and the old page does not land in the new list.
        celebs.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        celebs.recyclerView.layout(0, 0, 480, 200);
        celebs.new LoadActorsTask(1).execute();
        refresh.onRefresh();
        celebs.recyclerView.scrollBy(0, 300);
        AtomicBoolean landed = new AtomicBoolean();
        // SERIAL_EXECUTOR runs its tasks one at a time, so this marker runs only after the queued
        // loads' background work. Idling the main looper then delivers their results.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> landed.set(true));
        await(landed::get);
        shadowOf(getMainLooper()).idle();
        assertEquals(8, celebs.items.size());
        // These are the values that must hold once both loads have landed: 8 rows and a next start
        // index of 36.
        assertEquals(36, celebs.startIndex);

        // An error answer (a language the server no longer has) for the next page keeps the grid,
        // hides the footer and lets the next scroll ask again.
        Globals globals = (Globals) celebs.getApplicationContext();
        String language = globals.getLanguageId();
        // commit, unlike apply, writes the preference synchronously, so the load started below
        // already sees language 99.
        globals.getPrefs().edit().putString("language_id", "99").commit();
        // canLoadMore is cleared and the footer shown, so the wait below ends only when the failed
        // load sets canLoadMore back to true.
        celebs.canLoadMore = false;
        celebs.progressLayout.setVisibility(View.VISIBLE);
        celebs.new LoadActorsTask(celebs.startIndex).execute();
        await(() -> celebs.canLoadMore);
        assertEquals(View.GONE, celebs.progressLayout.getVisibility());
        assertEquals(8, celebs.items.size());
        // The original language is restored so that later loads use it again.
        globals.getPrefs().edit().putString("language_id", language).commit();

        // With ads on, a page with nothing past the last artist puts its ad slot at the end.
        RemoteConfig.getInstance().nativeAds = 1;
        celebs.new LoadActorsTask(celebs.startIndex).execute();
        await(() -> celebs.items.size() == 9);
        // The ad slot sits at position 8, just after the eight artists, and that position is
        // recorded in the static adPositions list.
        assertEquals(Integer.valueOf(8), CastActivity.adPositions.get(0));
        RemoteConfig.getInstance().nativeAds = 0;
    }
}

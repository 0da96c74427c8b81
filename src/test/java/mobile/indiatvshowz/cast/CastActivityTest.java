package mobile.indiatvshowz.cast;

import static app.movies.MoviesTestSupport.await;
import static app.movies.MoviesTestSupport.open;
import static app.movies.MoviesTestSupport.start;
import static app.movies.MoviesTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.desivideos.MainActivity;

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
        assertEquals("4", artist.getStringExtra("m_id"));
        assertEquals("Isha Varmani", artist.getStringExtra("m_name"));

        await(() -> celebs.searchView).setQuery("meera", false);
        await(() -> celebs.listView.getAdapter() != null && celebs.listView.getAdapter().getCount() == 1);
        celebs.listView.performItemClick(null, 0, 0);
        assertEquals("2", shadowOf(celebs).getNextStartedActivity().getStringExtra("m_id"));

        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(celebs.findViewById(R.id.swipeRefreshLayout), "mListener");
        refresh.onRefresh();
        assertTrue(celebs.items.isEmpty());
        await(() -> celebs.items.size() == 8);

        assertTrue(celebs.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(celebs.isFinishing());
    }
}

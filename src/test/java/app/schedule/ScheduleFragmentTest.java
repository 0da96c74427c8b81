/*
 * Opens the schedule tab after a full app start against the local server and checks its 12 rows
 * grouped under week headers. Row 4 must be scrolled into view on opening, on the in-cinema button
 * and on the menu item. After a refresh reloads the rows, a tap on row 9 must open movie 109.
 */
package app.schedule;

import static app.movies.MoviesTestSupport.await;
import static app.movies.MoviesTestSupport.start;
import static app.movies.MoviesTestSupport.tab;
import static app.movies.MoviesTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.desivideos.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ScheduleFragmentTest {

    @Test
    public void theScheduleShowsItsWeeksScrollsToThisWeekAndOpensAMovie() {
        MainActivity main = start();
        ScheduleFragment schedule = tab(main, R.id.tab_schedule, ScheduleFragment.class);
        // Waits until the list has an adapter before checking the loaded rows.
        await(() -> schedule.recyclerView.getAdapter());
        assertEquals(12, schedule.movies.size());
        assertEquals(4, schedule.weekPosition);
        // Row 4 starts the week that weekPosition points at; row 5 falls in the same week, so its
        // header is hidden.
        assertEquals("06 May - 12 May", schedule.headers.get(4));
        // It scrolls to this week by itself, and again on the button and on the menu item.
        await(() -> schedule.layoutManager.findFirstVisibleItemPosition() == 4);
        TextView header = schedule.recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_header);
        assertEquals("06 May - 12 May", header.getText().toString());
        assertEquals(View.GONE, schedule.recyclerView.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tv_header).getVisibility());
        // Scrolling back to the top before each trigger shows that the trigger itself, not an
        // earlier scroll, brings row 4 back to the top.
        schedule.recyclerView.scrollToPosition(0);
        await(() -> schedule.layoutManager.findFirstVisibleItemPosition() == 0);
        schedule.inCinemaButton.performClick();
        await(() -> schedule.layoutManager.findFirstVisibleItemPosition() == 4);
        schedule.recyclerView.scrollToPosition(0);
        await(() -> schedule.layoutManager.findFirstVisibleItemPosition() == 0);
        // onOptionsItemSelected returns true to say the cinema item was handled.
        assertTrue(schedule.onOptionsItemSelected(new RoboMenuItem(R.id.action_cinema)));
        await(() -> schedule.layoutManager.findFirstVisibleItemPosition() == 4);

        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(schedule.swipeRefresh, "mListener");
        refresh.onRefresh();
        // Scrolling while the new schedule is on its way finds no stale rows.
        schedule.recyclerView.scrollBy(0, 2000);
        await(() -> schedule.movies.size() == 12);
        tapRow(schedule.recyclerView, 9, R.id.itemlay);
        assertEquals("109", shadowOf(main).getNextStartedActivity().getStringExtra("m_id"));
    }
}

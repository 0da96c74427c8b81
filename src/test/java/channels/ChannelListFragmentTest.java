/*
 * Drives the app from its main screen under Robolectric with the local server. The home tab's
 * first category opens a ChannelListFragment titled TV Shows with two channels. Tapping the first
 * channel, Sunrise TV, opens a ShowListFragment whose arguments carry that channel's id and name.
 */
package channels;

import static android.os.Looper.getMainLooper;
import static featured.AppStart.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.shows.ShowListFragment;
import featured.AppStart;
import mobile.indiatvshowz.R;
import mobile.indiatvshowz.desivideos.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ChannelListFragmentTest {

    @Test
    public void aCategoryListsItsChannelsAndAChannelWithShowsOpensThem() {
        MainActivity main = AppStart.main();
        main.findViewById(R.id.tab_home).performClick();
        ListView categories = AppStart.shown(main).getView().findViewById(R.id.lv_home);
        categories.performItemClick(null, 0, 0);
        // Idling the main looper runs the pending fragment change, so AppStart.shown returns the
        // new page.
        shadowOf(getMainLooper()).idle();
        ChannelListFragment channels = (ChannelListFragment) AppStart.shown(main);
        // The adapter is set once the channel request answers. await keeps running the looper
        // until then instead of asserting at once.
        await(() -> channels.listView.getAdapter() != null);
        assertEquals("TV Shows", main.actionBar.getTitle());
        assertEquals(2, channels.listView.getAdapter().getCount());
        // Without a measure and layout pass the ListView has no child rows, and getChildAt(0)
        // would be null.
        AppStart.layout(channels.listView);
        assertEquals("Sunrise TV", ((TextView) channels.listView.getChildAt(0).findViewById(R.id.tv_channel_name)).getText().toString());

        channels.listView.performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        ShowListFragment shows = (ShowListFragment) AppStart.shown(main);
        assertEquals(1, shows.getArguments().getInt("Channel_id"));
        assertEquals("Sunrise TV", shows.getArguments().getString("Showlist_title"));
    }
}

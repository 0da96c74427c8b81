/*
 * Drives the main screen under Robolectric, starting from the app-start helper. It covers the five
 * tabs and their fragments, the drawer's categories and channels, a channel request that fails,
 * the language switch, sharing, the update and rating prompts, the drawer rows that start other
 * screens, the crash handler and the back key. The static helpers idle the main looper after each
 * action, so posted work and dialogs have settled before any assertion. Process-wide state changed
 * by a test (the default ProxySelector, the SecurityManager, the uncaught-exception handler) is
 * put back or cleared in finally blocks.
 */
package mobile.indiatvshowz.desivideos;

import static android.os.Looper.getMainLooper;
import static featured.AppStart.await;
import static featured.AppStart.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import app.home.HomeFragment;
import app.movies.MovieFragment;
import app.schedule.ScheduleFragment;
import app.shows.ShowListFragment;
import app.support.CrashReportHandler;
import channels.ChannelListFragment;
import featured.AppStart;
import featured.FeaturedFragment;
import io.reactivex.Observable;
import mobile.indiatvshowz.R;
import mobile.indiatvshowz.cast.CastActivity;
import mobile.indiatvshowz.help.HelpActivity;
import mobile.indiatvshowz.playlist.PlaylistActivity;
import mobile.indiatvshowz.utility.IABTestActivity;
import mobile.indiatvshowz.utility.showErrorDialogActivity;
import mobile.indiatvshowz.videolist.SearchFragment;
import model.Category;
import videolist.VideoListFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The last prompt of the main screen still on screen, if any. */
    static AlertDialog dialog() {
        // Idling first lets a dialog that was posted to the main looper appear before the list is
        // read.
        shadowOf(getMainLooper()).idle();
        AlertDialog last = null;
        // The loop keeps the last AlertDialog that is still showing and skips dismissed dialogs
        // and dialogs of other types. The result is null when none is up.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                last = (AlertDialog) d;
            }
        }
        return last;
    }

    static CharSequence prompt() {
        AlertDialog d = dialog();
        // Returns null when no prompt is showing, so tests can assert that a prompt is absent.
        return d == null ? null : ((TextView) d.findViewById(android.R.id.message)).getText();
    }

    static void press(int button) {
        // A prompt must be showing, since dialog() returns null otherwise. The looper is idled so
        // the button's effect is complete before the caller checks it.
        dialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static void broadcastAppReady(MainActivity main) {
        // The App-Ready broadcast is what runs the update and rating checks. LocalBroadcastManager
        // delivers it through the main looper, hence the idle.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("App-Ready"));
        shadowOf(getMainLooper()).idle();
    }

    /** Waits for a show list to show its shows. */
    static void loaded(Fragment shows) {
        // A non-null adapter on the show list's list view is taken as the sign that its load has
        // finished.
        await(() -> ((ShowListFragment) shows).listView.getAdapter() != null);
    }

    /** Runs the drawer's slide to its end, as frames would. */
    static void settle(MainActivity main) {
        // Twenty 50 ms steps advance the clock by one second. computeScroll is called by hand
        // because nothing draws frames here.
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            main.drawerLayout.computeScroll();
        }
    }

    static void clickChannel(MainActivity main, int group, int child) {
        ExpandableListView list = main.findViewById(R.id.lv_category);
        list.expandGroup(group);
        // Children are addressed by flat list position, which counts group headers and the
        // expanded children above them. The group is therefore expanded before the position is
        // computed.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(null, flat, 0);
        shadowOf(getMainLooper()).idle();
    }

    static void clickRow(MainActivity main, int row) {
        ListView list = main.findViewById(R.id.lv_drawer);
        // The row number is passed as both position and id.
        list.performItemClick(null, row, row);
        shadowOf(getMainLooper()).idle();
    }

    static List<String> groups(MainActivity main) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < main.channelAdapter.getGroupCount(); i++) {
            // Group i is named from categoryOrder.get(i), so the result lists the drawer's groups
            // in adapter order.
            names.add(main.categoryOrder.get(i).getName());
        }
        return names;
    }

    @Test
    public void theFiveTabsShowTheirFragments() throws Exception {
        MainActivity main = AppStart.main();
        assertTrue(shown(main) instanceof FeaturedFragment);
        assertEquals("Featured", main.actionBar.getTitle());
        Class<?>[] expected = {FeaturedFragment.class, ShowListFragment.class, MovieFragment.class, ScheduleFragment.class, HomeFragment.class};
        // Going from the last tab back to the first means each click moves away from the screen
        // already shown, including Featured, which is up at start.
        for (int tab = 4; tab >= 0; tab--) {
            main.findViewById(MainActivity.TABS[tab]).performClick();
            shadowOf(getMainLooper()).idle();
            assertTrue(tab + ": " + shown(main), expected[tab].isInstance(shown(main)));
            assertTrue(main.findViewById(MainActivity.TABS[tab]).isSelected());
        }
        // The channel tab opens the first channel (Sunrise TV has shows), the drawer over it.
        main.findViewById(R.id.tab_channel).performClick();
        loaded(shown(main));
        assertEquals("Sunrise TV", shown(main).getArguments().getString("Showlist_title"));
        assertEquals("Sunrise TV", main.actionBar.getTitle());
        // Channel id 1 arrives in the show list's arguments alongside its title, and the action
        // bar shows the same title.
        assertEquals(1, shown(main).getArguments().getInt("Channel_id"));
        // Home lists the categories; a tap opens that category's channels.
        main.findViewById(R.id.tab_home).performClick();
        ListView home = shown(main).getView().findViewById(R.id.lv_home);
        assertEquals(3, home.getAdapter().getCount());
        // Row 1 is the second of the three categories. Tapping it shows that category's channel
        // list, titled with the category name.
        home.performItemClick(null, 1, 1);
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(main) instanceof ChannelListFragment);
        assertEquals("News", main.actionBar.getTitle());
    }

    @Test
    public void theDrawerListsCategoriesAndOpensTheChosenChannel() throws Exception {
        MainActivity main = AppStart.main();
        assertEquals(List.of("TV Shows", "News", "Music & Dance"), groups(main));
        assertEquals(2, main.channelAdapter.getChildrenCount(0));
        assertEquals("Lotus Channel", main.channelAdapter.getChild(0, 1));

        main.findViewById(R.id.tab_channel).performClick();
        loaded(shown(main));
        clickChannel(main, 1, 0);
        VideoListFragment videos = (VideoListFragment) shown(main);
        await(() -> !videos.listState.videos.isEmpty());
        assertEquals("3", videos.getArguments().getString("parent_id"));
        // The channel id appears twice: as parent_id and as the channel_id query parameter of the
        // video list URL.
        assertEquals("http://localhost:8765/v1/getVideos.php?channel_id=3", videos.getArguments().getString("videolist_url"));
        assertEquals("Metro News 24", main.actionBar.getTitle());
        View row = main.channelAdapter.getChildView(1, 0, true, null, null);
        int blue = main.getResources().getColor(R.color.app_blue);
        // The selected channel row gets the app blue background, while any other row gets color 0,
        // which is fully transparent.
        assertEquals(blue, ((ColorDrawable) row.findViewById(R.id.itembox2).getBackground()).getColor());
        View other = main.channelAdapter.getChildView(0, 0, false, null, null);
        assertEquals(0, ((ColorDrawable) other.findViewById(R.id.itembox2).getBackground()).getColor());

        // A channel with shows opens its show list in place of the video list.
        clickChannel(main, 0, 1);
        loaded(shown(main));
        assertEquals("Lotus Channel", shown(main).getArguments().getString("Showlist_title"));
        // Exactly one video or show list fragment may remain, so opening a channel must remove the
        // list that was there before.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof VideoListFragment || f instanceof ShowListFragment).count());
        // The third category's channel too.
        clickChannel(main, 2, 0);
        assertEquals("Beat Box", main.actionBar.getTitle());

        // The notifications toggle stores its state.
        ListView rows = main.findViewById(R.id.lv_drawer);
        // Drawer row 8 holds the notifications toggle. It starts checked, which matches the
        // default of true used when the preference is read.
        View toggleRow = rows.getAdapter().getView(8, null, rows);
        ToggleButton toggle = toggleRow.findViewById(R.id.btn_toggle_notification);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        // Because the read defaults to true, a missing key would also fail this check: the click
        // must have written false.
        assertFalse(main.globals.getPrefs().getBoolean("isNotificationON", true));
    }

    /** Connections go through a proxy that refuses them: every request fails as on a dead network. */
    static final ProxySelector DEAD_NETWORK = new ProxySelector() {
        @Override
        public List<Proxy> select(URI uri) {
            // Each request is sent to an HTTP proxy on port 1 of the local machine, so it fails at
            // connect time instead of reaching any server.
            return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("localhost", 1)));
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }
    };

    @Test
    public void aCategoryWhoseChannelRequestFailsGetsNoChannels() throws Exception {
        MainActivity main = AppStart.main();
        Category tvShows = main.categoryOrder.get(0);
        Category news = main.categoryOrder.get(1);
        MainActivity.CategoryListListener host = main.new CategoryListListener();
        // blockingFirst waits for the loader's first emission, so the channels are already stored
        // when their count is read.
        Observable.create(new CategoryChannelsLoader(host, List.of(tvShows))).blockingFirst();
        assertEquals(2, main.channelsByCategory.get(tvShows).size());
        ProxySelector network = ProxySelector.getDefault();
        // The default selector is replaced for the whole process, so it is put back in finally
        // even if the load throws.
        ProxySelector.setDefault(DEAD_NETWORK);
        try {
            // The next category's request fails: it gets no channels, not the ones loaded before it.
            Observable.create(new CategoryChannelsLoader(host, List.of(news))).blockingFirst();
        } finally {
            ProxySelector.setDefault(network);
        }
        assertEquals(0, main.channelsByCategory.get(news).size());
    }

    @Test
    public void aLanguageChosenRestartsTheAppInIt() throws Exception {
        MainActivity main = AppStart.main();
        // The Featured tab's menu offers the languages.
        assertNotNull(shadowOf(main).getOptionsMenu().findItem(R.id.action_lang));
        shadowOf(main).clickMenuItem(R.id.action_lang);
        AlertDialog dialog = dialog();
        // Two languages are offered, and picking row 1 must store language id "2".
        assertEquals(2, dialog.getListView().getAdapter().getCount());
        assertEquals("Tamil", dialog.getListView().getAdapter().getItem(1));
        dialog.getListView().performItemClick(null, 1, 1);
        assertEquals("2", main.globals.getLanguageId());
        // Choosing a language starts the splash screen and finishes this activity, so the new
        // language takes effect in a fresh MainActivity.
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());

        MainActivity again = AppStart.main();
        // The restarted app lists the new language's categories in their own order.
        assertEquals(List.of("TV Shows", "Music", "Kids"), groups(again));
        // The movie strip is the new language's (10 movies, not the first page of 15).
        RecyclerView movies = ((FeaturedFragment) shown(again)).rootView.findViewById(R.id.rv_movie);
        await(() -> movies.getAdapter() != null && movies.getAdapter().getItemCount() == 10);
    }

    @Test
    public void shareVideoOffersTheLinkToOtherApps() throws Exception {
        MainActivity main = AppStart.main();
        MainActivity.shareVideo(main, "Episode 1", "http://localhost:8765/watch?v=abc");
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real ACTION_SEND Intent in EXTRA_INTENT, so the type, subject
        // and link are read from that inner Intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Episode 1", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://localhost:8765/watch?v=abc", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void appReadyPromptsForAnUpdateOrARating() throws Exception {
        MainActivity main = AppStart.main();
        // The server's version is the app's own: no prompt on the first launch.
        assertNull(prompt());

        // A server version of 9.9, above the app's own 5.6, makes the App-Ready check offer an
        // update. The positive button then opens the store page.
        main.globals.entryMap.put("android_app_version", "9.9");
        broadcastAppReady(main);
        assertEquals(main.getString(R.string.update_message), prompt().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=mobile.indiatvshowz", shadowOf(main).getNextStartedActivity().getDataString());

        // With the server back at 5.6 no update is due. Setting the launch count to
        // LAUNCHES_UNTIL_PROMPT and the first launch to millisecond 1 makes the rating prompt due.
        main.globals.entryMap.put("android_app_version", "5.6");
        SharedPreferences rater = main.getSharedPreferences("apprater", 0);
        rater.edit().putLong("launch_count", MainActivity.LAUNCHES_UNTIL_PROMPT).putLong("date_firstlaunch", 1).commit();
        broadcastAppReady(main);
        assertEquals(main.getString(R.string.rate_message), prompt().toString());
        // The neutral button is remind-later: it moves date_firstlaunch past 1, so the next
        // broadcast shows no prompt.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(rater.getLong("date_firstlaunch", 0) > 1);
        // Reminded later: not due again at once.
        broadcastAppReady(main);
        assertNull(prompt());

        // Putting the first launch back to 1 makes the rating prompt due again.
        rater.edit().putLong("date_firstlaunch", 1).commit();
        broadcastAppReady(main);
        assertEquals(main.getString(R.string.rate_message), prompt().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=mobile.indiatvshowz", shadowOf(main).getNextStartedActivity().getDataString());
        // Rating sets dontshowagain, so a later broadcast shows no prompt even when one would be
        // due.
        assertTrue(rater.getBoolean("dontshowagain", false));
        broadcastAppReady(main);
        assertNull(prompt());
    }

    @Test
    public void theDrawerRowsStartTheOtherScreens() throws Exception {
        MainActivity main = AppStart.main();
        main.findViewById(R.id.tab_channel).performClick();
        loaded(shown(main));
        // The array is indexed by drawer row. Only rows 1, 2, 4, 5 and 7 start a screen straight
        // away; row 0 opens a fragment, row 6 asks first, and row 3 is not checked.
        Class<?>[] screens = {null, PlaylistActivity.class, CastActivity.class, null, HelpActivity.class, AboutUsActivity.class, null, IABTestActivity.class};
        for (int row : new int[] {1, 2, 4, 5, 7}) {
            clickRow(main, row);
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[row].getName(), started.getComponent().getClassName());
            if (row == 4) {
                // The help row also passes key1 set to 1.
                assertEquals(1, started.getIntExtra("key1", 0));
            }
        }
        clickRow(main, 0);
        assertTrue(shown(main) instanceof SearchFragment);

        clickRow(main, 6);
        // Row 6 first asks in a dialog. Its positive button opens this app's details page in
        // system settings, started for a result.
        press(DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:mobile.indiatvshowz", settings.getDataString());

        // About us shows the server's page for this app.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        String url = shadowOf((WebView) about.findViewById(R.id.webPage)).getLastLoadedUrl();
        // The about page URL carries the platform, the app version 5.6 and the package name as
        // query parameters.
        assertEquals("http://localhost:8765/v1/aboutus.php?platform=android&v=5.6&appid=mobile.indiatvshowz", url);
        about.onBackPressed();
        assertTrue(about.isFinishing());
        // The purchase test screen switches the no-ads setting.
        IABTestActivity iab = Robolectric.buildActivity(IABTestActivity.class).setup().get();
        // The on button stores isNoAds as true and closes the screen.
        iab.findViewById(R.id.btn_on).performClick();
        assertTrue(main.globals.getPrefs().getBoolean("isNoAds", false));
        assertTrue(iab.isFinishing());
    }

    @Test
    public void aCrashShowsItsReport() throws Exception {
        MainActivity main = AppStart.main();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashReportHandler);
        SecurityManager previous = System.getSecurityManager();
        // This SecurityManager allows every permission but turns any System.exit into a
        // SecurityException, so the JVM running the tests keeps going.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("broken"));
        } finally {
            System.setSecurityManager(previous);
            // The crash handler installed at app start is cleared so that it does not outlive this
            // test.
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(showErrorDialogActivity.class.getName(), report.getComponent().getClassName());
        // The report carries the exception's text in the Error extra, and the error screen shows
        // that same text as its prompt.
        assertTrue(report.getStringExtra("Error").contains("java.lang.IllegalStateException: broken"));
        showErrorDialogActivity screen = Robolectric.buildActivity(showErrorDialogActivity.class, report).setup().get();
        assertEquals(report.getStringExtra("Error"), prompt().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backClosesTheDrawerThenThePageThenTheApp() throws Exception {
        MainActivity main = AppStart.main();
        main.findViewById(R.id.tab_channel).performClick();
        loaded(shown(main));
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settle(main);
        View drawer = main.findViewById(R.id.left_drawer);
        assertTrue(main.drawerLayout.isDrawerOpen(drawer));
        clickRow(main, 0);
        assertTrue(shown(main) instanceof SearchFragment);
        // Opening the drawer with animate set to false opens it at once, with no need to settle.
        main.drawerLayout.openDrawer(GravityCompat.START, false);

        // The first back press closes the open drawer. The second returns from the search page to
        // the show list, and the third finishes the activity.
        main.onBackPressed();
        settle(main);
        assertFalse(main.drawerLayout.isDrawerOpen(drawer));
        main.onBackPressed();
        shadowOf(getMainLooper()).idle();
        // An empty back stack after the second back press shows that the search page was a
        // back-stack entry above the show list.
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(shown(main) instanceof ShowListFragment);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

}

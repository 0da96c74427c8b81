/*
 * Main shell screen that ties the tabs, the drawer and server data together. onCreate builds the
 * drawer's two lists, hooks up the tab buttons and shows the Featured tab. It also records launch
 * stats for the rate prompt, registers for the "App-Ready" broadcast and requests the category
 * list; CategoryListListener then loads each category's channels off the main thread. A tab click
 * clears the back stack and asks MainFragmentSwitcher for the fragment at that tab's index. A
 * channel picked in the drawer goes through selectChannel, which drops the old channel page and
 * clicks the channel tab again. openSelection turns a position into a fragment and leaves it in
 * AppUtils.currentFragment.
 */
package mobile.indiatvshowz.desivideos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ads.BannerAdLoader;
import app.ads.InterstitialManager;
import app.home.HomeFragment;
import app.network.loaders.NoOpErrorListener;
import app.shell.CategoryListAdapter;
import app.shell.DismissDialogListener;
import app.shell.FragmentSwitcher;
import app.shell.UpdateDialogListener;
import app.shell.SettingsDialogListener;
import app.shows.ShowListFragment;
import app.support.CrashReportHandler;
import app.support.DontShowAgainClickListener;
import app.support.FirstLaunchClickListener;
import app.support.RateClickListener;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import mobile.indiatvshowz.R;
import mobile.indiatvshowz.cast.CastActivity;
import mobile.indiatvshowz.desivideos.drawermodels.DrawerModel;
import mobile.indiatvshowz.help.HelpActivity;
import mobile.indiatvshowz.playlist.PlaylistActivity;
import mobile.indiatvshowz.utility.AppUtils;
import mobile.indiatvshowz.utility.BaseActivity;
import mobile.indiatvshowz.utility.Globals;
import mobile.indiatvshowz.utility.IABTestActivity;
import mobile.indiatvshowz.videolist.SearchFragment;
import model.Category;
import model.CategoryItem;
import ui.drawer.CategoryItemModel;
import ui.drawer.CategoryModel;
import ui.drawer.DrawerAdapter;
import videolist.VideoListFragment;

/**
 * The main screen: five tabs (Featured, the channel chosen in the drawer, Movies, Schedule, Home)
 * over a drawer of categories and their channels, with the app's other screens below them.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener, AdapterView.OnItemClickListener {
    /** Launches and days before the rate-the-app prompt. */
    public static final int LAUNCHES_UNTIL_PROMPT = 7, DAYS_UNTIL_PROMPT = 3;
    /**
     * Order matters here. onClick passes each tab's index in this array to the switcher and treats
     * index 1 as the channel tab and index 4 as Home.
     */
    public static final int[] TABS = {R.id.tab_featured, R.id.tab_channel, R.id.tab_movies, R.id.tab_schedule, R.id.tab_home};

    /** The channel chosen in the drawer: its category and its place in that category. */
    public static int selectedGroupPosition = 0, selectedChildPosition = 0;

    public ActionBar actionBar;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    /**
     * These two are handed to channelAdapter by reference: categoryOrder sets the drawer's group
     * order and channelsByCategory supplies each group's children. They must therefore be filled
     * in place, not replaced.
     */
    public ArrayList<Category> categoryOrder = new ArrayList<>();
    public HashMap<Category, List<CategoryItem>> channelsByCategory = new HashMap<>();
    public CategoryListAdapter channelAdapter;
    public DrawerAdapter drawerAdapter;
    public MainFragmentSwitcher switcher;
    public Globals globals;
    public AppReadyReceiver appReadyReceiver;
    /** The title of the channel page made last. */
    public String channelTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This is set first, so an uncaught exception on any thread from here on goes to
        // CrashReportHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(this));
        // The Application object is the Globals instance. It holds the language, the app version,
        // the request queue and the language list used below.
        globals = (Globals) getApplicationContext();
        // The interstitial shown before actions on the screens opened from here.
        InterstitialManager.getInstance().load(this);
        // A new main screen (a start, or a new language) begins at the first channel.
        selectedGroupPosition = selectedChildPosition = AppUtils.currentSelection = 0;
        // Cleared so that no channel fragment made by an earlier instance is reused.
        AppUtils.currentFragment = null;
        actionBar = getSupportActionBar();
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);

        ExpandableListView channelList = findViewById(R.id.lv_category);
        channelAdapter = new CategoryListAdapter(this, categoryOrder, channelsByCategory);
        channelList.setAdapter(channelAdapter);
        channelList.setOnChildClickListener(this);

        ArrayList<CategoryModel> rows = new ArrayList<>();
        // Each title in this array becomes one drawer row, in order. That order has to match the
        // positions in onItemClick's switch.
        for (String title : getResources().getStringArray(R.array.drawer_screens)) {
            rows.add(new CategoryItemModel(title, false));
        }
        rows.add(new CategoryItemModel(5, getString(R.string.notifications), true));
        drawerAdapter = new DrawerAdapter(this, rows, null);
        // -1 leaves every screen row unhighlighted until one is picked.
        drawerAdapter.selectedPosition = -1;
        ListView screenList = findViewById(R.id.lv_drawer);
        screenList.setAdapter(drawerAdapter);
        screenList.setOnItemClickListener(this);

        for (int tab : TABS) {
            findViewById(tab).setOnClickListener(this);
        }
        // The switcher must exist before the performClick below, since onClick calls it to show
        // the first tab.
        switcher = new MainFragmentSwitcher(findViewById(R.id.content_frame), getSupportFragmentManager());
        // This goes through onClick, so the Featured tab gets the same selection state, drawer
        // lock and title that a user's tap would give it.
        findViewById(R.id.tab_featured).performClick();

        SharedPreferences prefs = getSharedPreferences("apprater", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Every creation of this activity counts as a launch, including the restart after a
        // language change.
        editor.putLong("launch_count", prefs.getLong("launch_count", 0) + 1);
        // This is written only once, so the day count for the rate prompt runs from the very first
        // launch.
        if (prefs.getLong("date_firstlaunch", 0) == 0) {
            editor.putLong("date_firstlaunch", System.currentTimeMillis());
        }
        // commit writes synchronously on the main thread, unlike apply.
        editor.commit();
        appReadyReceiver = new AppReadyReceiver();
        // The receiver is a local broadcast registered here and removed in onDestroy, so
        // onAppReady runs only while this activity exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(appReadyReceiver, new IntentFilter("App-Ready"));

        // The format string is filled with the language id, the app version and the package name,
        // in that order.
        String url = getString(R.string.ServerName) + String.format(getString(R.string.URL_CategoryList), globals.getLanguageId(), globals.getAppVersion(), Globals.packageName);
        globals.addToRequestQueue(new StringRequest(Request.Method.GET, url, new CategoryListListener(), new NoOpErrorListener()));
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This runs after the state is restored, so the toggle icon matches whether the drawer is
        // open.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is loaded into the adContainer layout on every resume, not only the first.
        BannerAdLoader.load(this, (LinearLayout) findViewById(R.id.adContainer));
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(appReadyReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button to open or close the drawer; any other item falls
        // through to the default handling.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /** A tab shows its fragment; the drawer opens only over a channel and over Home. */
    @Override
    public void onClick(View view) {
        for (int i = 0; i < TABS.length; i++) {
            // Each tab's selected state comes from comparing ids, so after a tab click only that
            // tab is selected.
            findViewById(TABS[i]).setSelected(TABS[i] == view.getId());
            if (TABS[i] == view.getId()) {
                // The whole back stack is cleared first, so pages pushed over the previous tab,
                // such as search, do not cover the new one.
                getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // The drawer opens only on index 1 (channel) and index 4 (Home). On every other
                // tab the drawer is locked shut and the up arrow is hidden.
                boolean drawer = i == 1 || i == 4;
                drawerLayout.setDrawerLockMode(drawer ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                actionBar.setDisplayHomeAsUpEnabled(drawer);
                // The channel tab shows its channel's name, once the channel page is made.
                actionBar.setTitle(i == 1 && channelTitle != null ? channelTitle : ((TextView) view).getText());
                // The index follows TABS order, so reordering TABS changes which fragment each
                // button shows.
                switcher.showFragment(i);
            }
        }
    }

    /** A channel chosen in the drawer replaces the channel tab and is shown. */
    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int group, int child, long id) {
        selectChannel(group, child);
        drawerLayout.closeDrawers();
        // Returning true marks the child click as handled.
        return true;
    }

    public void selectChannel(int group, int child) {
        selectedGroupPosition = group;
        selectedChildPosition = child;
        // currentSelection holds the child index within the chosen group.
        AppUtils.currentSelection = child;
        AppUtils.currentFragment = null;
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The tag names the switcher's page at index 1 in content_frame, which is the channel tab.
        // It is removed so the next show builds the new channel instead of reusing the old one.
        if (getSupportFragmentManager().findFragmentByTag("android:fragment:" + R.id.content_frame + ":1") != null) {
            switcher.removeFragment();
        }
        // Clicking the tab again shows the channel even when the channel tab was already selected.
        findViewById(R.id.tab_channel).performClick();
    }

    /**
     * Makes the fragment of the channel at this place in the chosen category: its shows when it
     * has any, else its videos.
     */
    public void openSelection(int position) {
        AppUtils.currentSelection = position;
        AppUtils.resetSearch = true;
        // This is null when the categories have not arrived yet or the group index lies beyond
        // them. get also gives null for a category that has no entry in the map.
        List<CategoryItem> channels = categoryOrder.size() > selectedGroupPosition ? channelsByCategory.get(categoryOrder.get(selectedGroupPosition)) : null;
        // For example, position 3 in a category of three channels takes this branch.
        if (channels == null || channels.size() <= position) {
            // The channels are not loaded yet: the categories are shown instead.
            AppUtils.currentFragment = new HomeFragment();
            return;
        }
        CategoryItem channel = channels.get(position);
        // Channel flags arrive as strings. isYoutube is compared with "1", and shows is compared
        // with "true" ignoring case; a null flag counts as false in both cases.
        boolean youtube = "1".equals(channel.isYoutube);
        // The title is stored here so that later clicks on the channel tab can show it.
        actionBar.setTitle(channelTitle = channel.title);
        if ("true".equalsIgnoreCase(channel.shows)) {
            Bundle args = new Bundle();
            // parseInt throws on a non-numeric id. The video branch below passes the id as a
            // string instead.
            args.putInt("Channel_id", Integer.parseInt(channel.id));
            args.putString("Showlist_title", channel.title);
            args.putBoolean("is_youtube", youtube);
            ShowListFragment shows = new ShowListFragment();
            shows.setArguments(args);
            AppUtils.currentFragment = shows;
        } else {
            // A channel without shows gets a video list keyed by its id, with its title passed for
            // two of the arguments.
            AppUtils.currentFragment = VideoListFragment.newInstance(channel.id, channel.title, channel.title, channel.link, 2, 1, youtube);
        }
    }

    /** The screens below the channels: search, playlists, celebs, language, help, about, settings. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The highlight moves before the drawer closes, and positions follow the order of
        // R.array.drawer_screens.
        drawerAdapter.selectItem(position);
        drawerLayout.closeDrawers();
        switch (position) {
            case 0:
                // Search replaces the content inside this screen; the other rows start activities
                // or open dialogs.
                Globals.replaceFragment(getSupportFragmentManager(), R.id.content_frame, new SearchFragment());
                break;
            case 1:
                startActivity(new Intent(this, PlaylistActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, CastActivity.class));
                break;
            case 3:
                showLanguageSelector();
                break;
            case 4:
                startActivity(new Intent(this, HelpActivity.class).putExtra("key1", 1).putExtra("isIntentFromMainActivity", true));
                break;
            case 5:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case 6:
                new AlertDialog.Builder(this).setTitle(R.string.settings_title).setMessage(R.string.settings_message)
                        .setPositiveButton(R.string.go_to_settings, new SettingsDialogListener(this))
                        .setNegativeButton(R.string.main_cancel, new DismissDialogListener()).show();
                break;
            case 7:
                startActivity(new Intent(this, IABTestActivity.class));
                break;
            default:
                break;
        }
    }

    /** Back closes the drawer, then goes back a page, then leaves. */
    @Override
    public void onBackPressed() {
        // The drawer is checked first, so back never leaves the screen while the drawer is open.
        if (drawerLayout.isDrawerOpen(findViewById(R.id.left_drawer))) {
            drawerLayout.closeDrawers();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // popBackStack is asynchronous, unlike the immediate pops used on tab changes.
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    /** Lets the user pick a language; the choice is stored and the app starts again in it. */
    public void showLanguageSelector() {
        // Each language entry is a map. Its language_name fills the dialog, and its language_id
        // decides which row starts checked.
        String[] names = new String[globals.languageInfo.size()];
        // -1 leaves no row checked when the current language id matches no entry.
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = globals.languageInfo.get(i).get("language_name");
            if (globals.languageInfo.get(i).get("language_id").equals(globals.getLanguageId())) {
                checked = i;
            }
        }
        new AlertDialog.Builder(this).setTitle(R.string.select_language)
                .setSingleChoiceItems(names, checked, new LanguageChoiceListener())
                .setNegativeButton(R.string.main_cancel, new DismissDialogListener()).show();
    }

    public static void shareVideo(Context context, String title, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, url);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_via)));
    }

    /** Once the first content is shown: the update prompt when a newer version is out, else the rate prompt when due. */
    public void onAppReady() {
        // When entryMap is not loaded yet, no update check is made and the rate check runs
        // instead.
        String latest = globals.entryMap == null ? null : globals.entryMap.get("android_app_version");
        // Versions are compared as numbers. For example, a server value of "5.7" against an
        // installed 5.6 shows the update prompt. A non-numeric value throws NumberFormatException
        // here.
        if (latest != null && !latest.isEmpty() && Double.parseDouble(latest) > globals.getAppVersion()) {
            new AlertDialog.Builder(this).setTitle(R.string.update_title).setMessage(R.string.update_message)
                    .setPositiveButton(R.string.update_now, new UpdateDialogListener(this))
                    .setNegativeButton(R.string.main_cancel, new DismissDialogListener()).show();
            // Returning here means the rate prompt never appears in the same pass as the update
            // prompt.
            return;
        }
        SharedPreferences prefs = getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // Three days in milliseconds are added to the first launch: 3 × 86,400,000 = 259,200,000.
        // The 24L keeps the product in long arithmetic.
        long due = prefs.getLong("date_firstlaunch", 0) + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000;
        // All three must hold: the user has not opted out, there have been at least seven
        // launches, and the three-day window has passed.
        if (!prefs.getBoolean("dontshowagain", false) && prefs.getLong("launch_count", 0) >= LAUNCHES_UNTIL_PROMPT
                && System.currentTimeMillis() >= due) {
            // One editor is shared by all three button listeners.
            SharedPreferences.Editor editor = prefs.edit();
            new AlertDialog.Builder(this).setTitle(R.string.rate_title).setMessage(R.string.rate_message)
                    .setPositiveButton(R.string.rate_now, new RateClickListener(this, editor))
                    .setNeutralButton(R.string.remind_later, new FirstLaunchClickListener(editor))
                    .setNegativeButton(R.string.no_thanks, new DontShowAgainClickListener(editor)).show();
        }
    }

    /** The "App-Ready" broadcast that the Featured tab sends once its list is shown. */
    public final class AppReadyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onAppReady();
        }
    }

    public final class LanguageChoiceListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The new language id is stored, the splash screen starts again and this screen
            // finishes, rather than reloading in place.
            dialog.dismiss();
            globals.setLanguageId(globals.languageInfo.get(which).get("language_id"));
            startActivity(new Intent(MainActivity.this, SplashScreenActivity.class));
            finish();
        }
    }

    public final class MainFragmentSwitcher extends FragmentSwitcher {
        public MainFragmentSwitcher(ViewGroup container, FragmentManager fragmentManager) {
            super(container, fragmentManager);
        }

        /**
         * This gives the switcher's code typed access to this activity.
         */
        public MainActivity getActivity() {
            return MainActivity.this;
        }
    }

    /**
     * Takes the category list: its categories fill the drawer, then each one's channels are
     * fetched in the background and the drawer is redrawn.
     */
    public final class CategoryListListener implements Response.Listener<String> {
        /**
         * This is the enclosing MainActivity. The loader and the refresh listener reach it through
         * this listener.
         */
        public final MainActivity outer = MainActivity.this;
        public String json;

        @Override
        public void onResponse(String response) {
            json = response;
            // Gson maps the whole body onto DrawerModel. A null or false result stops here, and
            // the drawer keeps its current lists.
            DrawerModel model = new Gson().fromJson(json, DrawerModel.class);
            if (model.getResult() == null || !model.getResult()) {
                return;
            }
            // Channel loading runs on the io scheduler, and the refresh listener is called back on
            // the main thread, where views may be changed.
            Observable.create(new CategoryChannelsLoader(this, model.getData().getCategories()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ChannelsRefreshListener(this));
        }
    }
}

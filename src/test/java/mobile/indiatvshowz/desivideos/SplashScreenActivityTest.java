/*
 * Robolectric tests walk the launcher screen through its start-up paths against a local server: a
 * first and a later launch, offline and failed requests that raise the Try again overlay, a
 * refused category answer, app-open ads with and without consent, and the billing check. The
 * helpers run the main looper until a result appears, read the next started activity and switch a
 * Wi-Fi connection on or off. The shared RemoteConfig and AdHolder singletons are cleared after
 * each test. Several tests build the splash offline, then go online and drive its listeners or ad
 * callback by hand, so only the request the test chooses is in flight.
 */
package mobile.indiatvshowz.desivideos;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.ump.UserMessagingPlatform;

import java.time.Duration;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdHolder;
import app.ads.OpenAdCallback;
import app.ads.RemoteConfig;
import app.network.loaders.CategoryLoader;
import app.support.ProgressHud;
import mobile.indiatvshowz.R;
import mobile.indiatvshowz.help.HelpActivity;
import mobile.indiatvshowz.utility.AppUtils;
import mobile.indiatvshowz.utility.Globals;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /** Runs the main looper and its clock until the value is there (not null, not false). */
    public static <T> T await(Supplier<T> value) {
        // Delegates to featured.AppStart.await, so a Boolean check such as a view's visibility and
        // an object lookup such as the latest dialog can both serve as the condition.
        return featured.AppStart.await(value);
    }

    /** The next activity the app started. */
    public static Intent next(Activity from) {
        // Robolectric removes each intent from the queue as it returns it, so a later call only
        // finds a further start; the tests rely on this to prove a screen opens once.
        return await(() -> shadowOf(from).getNextStartedActivity());
    }

    /** Takes the device off the network, or puts it back on Wi-Fi. */
    public static void online(boolean on) {
        // All networks are cleared first so no earlier entry is still reported; with on false,
        // both the Wi-Fi entry and the active network are null, which is how this test class
        // represents being offline.
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        network.clearAllNetworks();
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, on ? wifi : null);
        network.setActiveNetworkInfo(on ? wifi : null);
    }

    static SplashScreenActivity splash() {
        // setup() runs the screen through create, start and resume, so its start-up begins at
        // once; work it posts still waits on the main looper.
        return Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    }

    @Before
    public void server() {
        // Runs before every test so each one can reach the local server, whichever test runs
        // first.
        LocalServer.startOnce();
    }

    /** The ad settings and the app-open ad holder outlive a test: start the next one without them. */
    @After
    public void reset() {
        RemoteConfig.instance = null;
        AdHolder.instance = null;
    }

    /**
     * Robolectric gives each test fresh preferences, so this is a first launch; the same
     * application object then carries the stored language into the second splash built in this
     * test.
     */
    @Test
    public void firstLaunchOpensTheHelpTourAndTheNextOpensTheMainScreenOnce() {
        Globals globals = (Globals) RuntimeEnvironment.getApplication();
        SplashScreenActivity splash = splash();
        Intent help = next(splash);
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // 0 is the key1 value for which the tour's Got it opens the main screen; HelpActivityTest
        // opens it with 1 when it comes from the main screen.
        assertEquals(0, help.getIntExtra("key1", -1));
        assertEquals("1", globals.getLanguageId());
        assertEquals(2, globals.languageInfo.size());
        assertEquals("local-banner", RemoteConfig.getInstance().bannerPlacement);
        assertEquals("5.6", globals.entryMap.get("android_app_version"));
        assertTrue(splash.isFinishing());
        // Five seconds of looper clock let any delayed start fire; a null result shows the splash
        // opened only one screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // A stored language the server still offers is kept.
        globals.setLanguageId("2");
        SplashScreenActivity again = splash();
        // This launch goes straight to MainActivity rather than the tour.
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
        assertEquals("2", globals.getLanguageId());
    }

    @Test
    public void offlineTheDialogAndTryAgainShowAndTryAgainGoesOnOnceOnline() {
        // Offline before the splash is built, so its start-up meets no network and shows the
        // dialog and overlay.
        online(false);
        SplashScreenActivity splash = splash();
        View overlay = splash.findViewById(R.id.overlay_layout);
        // The overlay is shown by looper work, so the test waits for it instead of checking at
        // once.
        await(() -> overlay.getVisibility() == View.VISIBLE);
        assertEquals("No Internet Connection", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        online(true);
        // Try again restarts the requests; with fresh preferences this is still a first launch, so
        // the chain ends at the help tour.
        splash.findViewById(R.id.btn_try_again).performClick();
        assertEquals(HelpActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void aRefusedAnswerShowsItsInfoInTheDialogAndTheOverlay() {
        online(false);
        SplashScreenActivity splash = splash();
        online(true);
        // The category list of a language the server does not have: {"result":"false","error":{"info":…}}
        LanguageListListener languages = new LanguageListListener(splash.new LanguageListTask());
        // The loader's answer goes to the RemoteConfigHandler, then the LanguageListListener and
        // its task on the splash; assembling the chain by hand lets the test choose the URL.
        new CategoryLoader(splash, new RemoteConfigHandler(languages, splash.globals)).loadCategories(
                splash.getString(R.string.ServerName) + "v1/getCategoryList.php?language_id=99");
        // getLatestAlertDialog stays null until a dialog is shown, which is what the wait keys on.
        AlertDialog refused = await(() -> ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Unknown language 99", shadowOf(refused).getMessage());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.overlay_layout).getVisibility());
    }

    @Test
    public void aFailedLanguageRequestOffersTryAgain() {
        online(false);
        SplashScreenActivity splash = splash();
        online(true);
        // Nothing listens on port 1: the request fails instead of leaving the splash waiting.
        splash.new LanguageListTask().execute("http://localhost:1/");
        // Kept in a local so the checks after Try again look at the dialog the failed request had
        // up.
        ProgressHud loading = splash.progressDialog;
        await(() -> "Check your internet connection. May be its not responding..!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.overlay_layout).getVisibility());
        // The loading dialog is down, so Try again can be reached; trying again shows it again.
        assertFalse(loading.isShowing());
        splash.findViewById(R.id.btn_try_again).performClick();
        // Runs the work the click posted, so the dialog is up before it is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(loading.isShowing());
    }

    @Test
    public void aFailedCategoryRequestOffersTryAgain() {
        online(false);
        SplashScreenActivity splash = splash();
        online(true);
        SplashScreenActivity.LanguageListTask task = splash.new LanguageListTask();
        // The splash's loading dialog, up from its language request while the categories load.
        task.onPreExecute();
        LanguageListListener languages = new LanguageListListener(task);
        // Nothing listens on port 1: the category request fails instead of leaving the splash waiting.
        new CategoryLoader(splash, new RemoteConfigHandler(languages, splash.globals)).loadCategories("http://localhost:1/");
        await(() -> "Check your internet connection. May be its not responding..!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.overlay_layout).getVisibility());
        assertFalse(splash.progressDialog.isShowing());
    }

    /** An app-open ad that closes as soon as it shows. */
    static final class ClosingAd extends AppOpenAd {
        /**
         * Kept so show can report the dismissal straight away, as a closed ad would.
         */
        FullScreenContentCallback callback;
        /**
         * Counts calls to show; the ad tests expect 1 with consent and 0 without.
         */
        int shown;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            shown++;
            callback.onAdDismissedFullScreenContent();
        }
    }

    @Test
    public void aLoadedAppOpenAdShowsOnceAndTheMainScreenOpensOnceAfterConsent() {
        // A stored 1 under isFirst makes this a later launch, so the screen that follows is
        // MainActivity and not the tour.
        AppUtils.setIntPreference(1, RuntimeEnvironment.getApplication(), "isFirst");
        online(false);
        SplashScreenActivity splash = splash();
        online(true);
        // Set on the shared config before the ad callback runs, so the loaded ad takes the
        // app-open path.
        RemoteConfig.getInstance().appOpenAdvtType = 1;
        ClosingAd ad = new ClosingAd();
        // Consent is granted at once and after its update: both paths reach the next screen.
        AdHolder.instance = new AdHolder();
        // The fake ad is handed to the callback directly instead of being loaded; because it
        // closes on show, the splash can go on to the next screen.
        new OpenAdCallback(AdHolder.instance, splash).onAdLoaded(ad);
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Consent is reported twice, yet the ad shows once.
        assertEquals(1, ad.shown);
    }

    @Test
    public void declinedConsentOpensTheMainScreenWithoutTheAd() {
        AppUtils.setIntPreference(1, RuntimeEnvironment.getApplication(), "isFirst");
        online(false);
        SplashScreenActivity splash = splash();
        online(true);
        RemoteConfig.getInstance().appOpenAdvtType = 1;
        ClosingAd ad = new ClosingAd();
        // A static switch, so it is restored in the finally block; otherwise later tests would
        // still run with consent declined.
        UserMessagingPlatform.adsAllowed = false;
        try {
            AdHolder.instance = new AdHolder();
            new OpenAdCallback(AdHolder.instance, splash).onAdLoaded(ad);
            // The consent answer comes at once, long before the splash's own start would go on.
            shadowOf(getMainLooper()).idle();
            Intent started = shadowOf(splash).getNextStartedActivity();
            // The null check makes a missing start fail as a class-name mismatch rather than with
            // a NullPointerException.
            assertEquals(MainActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
            assertEquals(0, ad.shown);
        } finally {
            UserMessagingPlatform.adsAllowed = true;
        }
    }

    @Test
    public void theBillingCheckStoresThatRemoveAdsWasNotBoughtThenLoads() {
        Context app = RuntimeEnvironment.getApplication();
        String product = app.getString(R.string.In_app_product_ads_id);
        // Starting the preference at 1 means the 0 read back later can only come from the billing
        // check writing it.
        AppUtils.setIntPreference(1, app, product);
        // A service with the store's bind action lets the billing connection resolve under
        // Robolectric's package manager.
        ComponentName store = new ComponentName("com.android.vending", "BillingService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForService(store,
                new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        // A stored language the server no longer offers gives way to the first one.
        ((Globals) app).setLanguageId("9");
        // A purchase whose signature does not verify against the licence key does not count.
        BillingClient.OWNED.add(new Purchase("{\"productId\":\"" + product + "\"}", "forged"));
        try {
            SplashScreenActivity splash = splash();
            assertEquals(HelpActivity.class.getName(), next(splash).getComponent().getClassName());
            assertEquals(0, AppUtils.getIntPreference(app, product));
            assertEquals("1", ((Globals) app).getLanguageId());
        } finally {
            // OWNED is static; clearing it keeps the forged purchase out of later tests.
            BillingClient.OWNED.clear();
        }
    }
}

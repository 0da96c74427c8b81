/*
 * Tests the interstitial manager, its load listener and the AdConfig gate. The tests use an ad
 * that counts show calls and keeps its full-screen callback, so a test can dismiss it or fail it
 * by hand. Back on the playlist screen must finish at once without an ad, and only after dismissal
 * with one. show() must run the caller's action exactly once whether the ad is missing, stale or
 * fails to show. The gate must respect interstitial type, minimum time and the stored purchase
 * preference. Both singletons are cleared after each test.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import callbacks.InterstitialListener;
import config.AdConfig;
import mobile.indiatvshowz.R;
import mobile.indiatvshowz.playlist.PlaylistActivity;
import mobile.indiatvshowz.utility.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class InterstitialManagerTest {

    /** The ad settings and the ad singletons outlive a test: start the next one without them. */
    @After
    public void reset() {
        RemoteConfig.instance = null;
        InterstitialManager.instance = null;
    }

    /** An interstitial that stays on screen until the test closes it. */
    static final class OpenAd extends InterstitialAd {
        /**
         * Keeps whatever callback the manager sets, so a test can fire dismissal or failure
         * itself.
         */
        FullScreenContentCallback callback;
        /**
         * Counts show calls; the ad never closes on its own.
         */
        int shown;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            shown++;
        }
    }

    static final class Recorder implements InterstitialListener {
        final List<Integer> done = new ArrayList<>();

        @Override
        public void proceed(Activity activity, int position) {
            done.add(position);
        }
    }

    /**
     * Passes a new test ad through the real load listener, so the manager takes it as a freshly
     * loaded interstitial.
     */
    static OpenAd loaded(InterstitialManager manager) {
        OpenAd ad = new OpenAd();
        new InterstitialLoadListener(manager).onAdLoaded(ad);
        return ad;
    }

    @Test
    public void backOnThePlaylistScreenLeavesAtOnceWithoutAnAdAndAfterTheAdWithOne() {
        RemoteConfig.getInstance().interstitialAdvtType = 1;
        // A minimum time of 0 lets the gate pass at once, so only whether an ad is loaded decides
        // what back does.
        RemoteConfig.getInstance().interstitialMinTime = 0;
        InterstitialManager manager = InterstitialManager.getInstance();
        // Cleared so the first back press finds no ad and the activity finishes straight away.
        manager.interstitial = null;
        PlaylistActivity playlists = Robolectric.buildActivity(PlaylistActivity.class).setup().get();
        playlists.onBackPressed();
        assertTrue(playlists.isFinishing());

        playlists = Robolectric.buildActivity(PlaylistActivity.class).setup().get();
        OpenAd ad = loaded(manager);
        playlists.onBackPressed();
        assertEquals(1, ad.shown);
        assertFalse(playlists.isFinishing());
        // Dismissing the ad is what finishes the screen, and it also drops the manager's reference
        // to the ad.
        ad.callback.onAdDismissedFullScreenContent();
        assertTrue(playlists.isFinishing());
        assertNull(manager.interstitial);
    }

    @Test
    public void showRunsTheActionOnceWhetherTheAdIsMissingStaleOrClosed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialManager manager = new InterstitialManager();
        Recorder action = new Recorder();
        // With no ad loaded, the action runs at once with position 1.
        manager.show(activity, action, 1);

        OpenAd stale = loaded(manager);
        // Moves the load time far into the past, so show() treats the ad as expired: it discards
        // the ad without showing it and runs the action with 2.
        manager.loadTime -= 36806808L;
        manager.show(activity, action, 2);
        assertEquals(0, stale.shown);
        assertNull(manager.interstitial);

        OpenAd fresh = loaded(manager);
        manager.show(activity, action, 3);
        assertEquals(1, fresh.shown);
        // Position 3 is not recorded yet, because while an ad is on screen the action waits for
        // its callback.
        assertEquals(List.of(1, 2), action.done);
        // A failure to show also releases the waiting action, exactly once.
        fresh.callback.onAdFailedToShowFullScreenContent(null);
        assertEquals(List.of(1, 2, 3), action.done);
    }

    @Test
    public void theGateNeedsNoPurchaseInterstitialsOnAndTheMinimumTimePassed() {
        Context context = RuntimeEnvironment.getApplication();
        RemoteConfig config = RemoteConfig.getInstance();
        AdConfig gate = new AdConfig();
        config.interstitialAdvtType = 1;
        config.interstitialMinTime = 60;
        assertTrue(gate.canShowAd(context));

        // The minimum is 60 and lastShown is in milliseconds, so 30,000 ms ago is too recent and
        // 61,000 ms ago passes.
        gate.lastShown = System.currentTimeMillis() - 30_000;
        assertFalse(gate.canShowAd(context));
        gate.lastShown = System.currentTimeMillis() - 61_000;
        assertTrue(gate.canShowAd(context));

        config.interstitialAdvtType = 0;
        assertFalse(gate.canShowAd(context));
        config.interstitialAdvtType = 1;
        // With interstitials back on, storing 1 under the in-app product preference is enough on
        // its own to close the gate.
        AppUtils.setIntPreference(1, context, context.getString(R.string.In_app_product_ads_id));
        assertFalse(gate.canShowAd(context));
    }
}

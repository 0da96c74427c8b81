/*
 * Tests when the banner loader fills or hides an ad container. One test runs the full
 * splash-to-main start against the local server and expects the main screen's ad container to be
 * gone. The other calls the loader directly on a bare activity and changes one condition at a
 * time: the remote config ad type, connectivity and the stored in-app product preference. The
 * After hook clears the remote config singleton so one test's ad type cannot carry into the next.
 */
package app.ads;

import static mobile.indiatvshowz.desivideos.SplashScreenActivityTest.await;
import static mobile.indiatvshowz.desivideos.SplashScreenActivityTest.next;
import static mobile.indiatvshowz.desivideos.SplashScreenActivityTest.online;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.desivideos.MainActivity;
import mobile.indiatvshowz.desivideos.SplashScreenActivity;
import mobile.indiatvshowz.utility.AppUtils;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class BannerAdLoaderTest {

    /** The ad settings and the ad singletons outlive a test: start the next one without them. */
    @After
    public void reset() {
        RemoteConfig.instance = null;
    }

    @Test
    public void theMainScreenHidesItsBannerWhenTheServerTurnsBannersOff() {
        LocalServer.startOnce();
        // Stores 1 under isFirst before the splash starts, the same setup the movies test support
        // uses to reach the main screen.
        AppUtils.setIntPreference(1, RuntimeEnvironment.getApplication(), "isFirst");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(splash)).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.adContainer).getVisibility());
    }

    @Test
    public void aBannerFillsTheContainerOnlyOnlineUnpaidAndTurnedOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout container = new LinearLayout(activity);
        // Turns banners on directly; with the network up and nothing stored under the product
        // preference, the loader makes the container visible and adds an AdView as its first
        // child.
        RemoteConfig.getInstance().advtType = 1;
        BannerAdLoader.load(activity, container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.getChildAt(0) instanceof AdView);
        // The stand-in's "no fill" only reaches the listener's log; the container stays.
        await(() -> true);

        // Each later load flips one condition: first the network goes down, then it comes back
        // with 1 stored under the in-app product preference; both times the container is hidden.
        online(false);
        BannerAdLoader.load(activity, container);
        assertEquals(View.GONE, container.getVisibility());
        online(true);
        AppUtils.setIntPreference(1, activity, activity.getString(R.string.In_app_product_ads_id));
        // Made visible again so the last assertion shows that the stored preference, not the
        // earlier offline load, is what hides it.
        container.setVisibility(View.VISIBLE);
        BannerAdLoader.load(activity, container);
        assertEquals(View.GONE, container.getVisibility());
    }
}

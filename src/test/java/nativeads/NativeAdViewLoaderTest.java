/*
 * Checks the native-ad loader singleton, which keeps one ad view and moves it into whichever row
 * loadInto is given. Whether the template shows depends on the nativeAds setting, on the ads
 * product preference and on whether an ad has been bound. A recreated activity gets a view built
 * with its own context. The @After method clears both singletons between tests.
 */
package nativeads;

import static mobile.indiatvshowz.desivideos.SplashScreenActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ads.RemoteConfig;
import mobile.indiatvshowz.R;
import mobile.indiatvshowz.ads.nativetemplates.TemplateView;
import mobile.indiatvshowz.utility.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class NativeAdViewLoaderTest {

    /** The ad settings and the ad singletons outlive a test: start the next one without them. */
    @After
    public void reset() {
        RemoteConfig.instance = null;
        NativeAdViewLoader.instance = null;
    }

    static final class Headline extends NativeAd {
        /**
         * This subclass supplies only a headline, so the binder can be checked without a real ad
         * being served.
         */
        @Override
        public String getHeadline() {
            return "Local ad";
        }
    }

    static TemplateView template(NativeAdViewLoader loader) {
        return loader.view.findViewById(R.id.template);
    }

    @Test
    public void theOneAdViewMovesBetweenRowsAndShowsOnlyABoundAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout first = new LinearLayout(activity);
        LinearLayout second = new LinearLayout(activity);
        RemoteConfig.getInstance().nativeAds = 1;
        NativeAdViewLoader loader = NativeAdViewLoader.getInstance();
        // Clearing view makes the next loadInto build a new ad view.
        loader.view = null;
        loader.loadInto(activity, first);
        // The one view moves out of the first row into the second, so the first row is left with
        // no children.
        loader.loadInto(activity, second);
        assertEquals(0, first.getChildCount());
        assertSame(loader.view, second.getChildAt(0));
        // The load fails (no fill): the row keeps an empty template.
        await(() -> true);
        TemplateView template = template(loader);
        assertEquals(0, template.getChildCount());
        // Binding an ad makes the template visible, with the headline as the text of its first
        // child.
        new TemplateAdBinder(template).onNativeAdLoaded(new Headline());
        assertEquals(View.VISIBLE, template.getVisibility());
        assertEquals("Local ad", ((TextView) template.getChildAt(0)).getText());

        RemoteConfig.getInstance().nativeAds = 0;
        loader.view = null;
        loader.loadInto(activity, first);
        // With native ads off, a freshly built template is GONE and takes no space.
        assertEquals(View.GONE, template(loader).getVisibility());
        AppUtils.setIntPreference(1, activity, activity.getString(R.string.In_app_product_ads_id));
        loader.view = null;
        // nativeAds is still 0 here. With the ads product preference set to 1, the template is
        // INVISIBLE instead, so it keeps its space.
        loader.loadInto(activity, second);
        assertEquals(View.INVISIBLE, template(loader).getVisibility());
    }

    @Test
    public void aRecreatedScreenGetsAnAdViewOfItsOwn() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        NativeAdViewLoader loader = NativeAdViewLoader.getInstance();
        loader.loadInto(screen.get(), new LinearLayout(screen.get()));
        // Turning the phone recreates the screen: its ad row gets a view made for the new one.
        Activity recreated = screen.recreate().get();
        LinearLayout row = new LinearLayout(recreated);
        loader.loadInto(recreated, row);
        // The view is rebuilt with the recreated activity as its context and placed in the new
        // row.
        assertSame(recreated, loader.view.getContext());
        assertSame(loader.view, row.getChildAt(0));
    }
}

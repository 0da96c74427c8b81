/*
 * Decides whether a screen gets a banner ad and, if so, builds one and puts it in the given
 * container. load checks three conditions in order: network, the stored remove-ads product
 * preference, and the remote banner type. When all pass, it creates a banner AdView for the remote
 * placement, puts it alone in the container, shows the container and starts the request. Otherwise
 * it only hides the container.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.utility.AppUtils;

/**
 * Fills a screen's banner container when online, remove-ads was not bought and banners are on
 * (advtType 1); otherwise the container is hidden.
 */
public final class BannerAdLoader {
    public final String tag = BannerAdLoader.class.getSimpleName();

    public static void load(Activity activity, LinearLayout container) {
        // The network check runs first; because of short-circuiting, the preference and
        // RemoteConfig are read only when online.
        if (AppUtils.isNetworkAvailable(activity)
                && AppUtils.getIntPreference(activity, activity.getString(R.string.In_app_product_ads_id)) == 0
                && RemoteConfig.getInstance().advtType == 1) {
            AdView adView = new AdView(activity);
            adView.setAdUnitId(RemoteConfig.getInstance().bannerPlacement);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdListener(new AdListenerAdapter(new BannerAdLoader()));
            // Clearing first means a repeated call replaces the banner instead of stacking a
            // second one under it.
            container.removeAllViews();
            container.addView(adView);
            container.setVisibility(View.VISIBLE);
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            // GONE rather than INVISIBLE, so the empty container takes no room in the layout.
            container.setVisibility(View.GONE);
        }
    }
}

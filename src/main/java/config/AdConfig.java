package config;

import android.content.Context;

import app.ads.RemoteConfig;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.utility.AppUtils;

/**
 * Decides whether an interstitial may show now.
 */
public final class AdConfig {
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static AdConfig instance;

    /** When the last interstitial was closed, in milliseconds; 0 before the first. */
    public long lastShown;

    public static AdConfig getInstance() {
        if (instance == null) {
            instance = new AdConfig();
        }
        return instance;
    }

    /**
     * True when remove-ads was not bought, interstitials are on (type 1) and at least
     * interstitialMinTime seconds have passed since the last one closed.
     */
    public boolean canShowAd(Context context) {
        RemoteConfig config = RemoteConfig.getInstance();
        // A stored purchase value of 0 means remove-ads was not bought. For example, an
        // interstitialMinTime of 60 needs 60000 ms since lastShown. With lastShown still 0, the
        // time check passes.
        return AppUtils.getIntPreference(context, context.getString(R.string.In_app_product_ads_id)) == 0
                && config.interstitialAdvtType == 1
                && System.currentTimeMillis() - lastShown >= config.interstitialMinTime * 1000L;
    }
}

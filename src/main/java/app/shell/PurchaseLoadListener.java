/*
 * Handles billing results on the splash screen and records whether the ads product is owned. When
 * purchases load, the listener looks up the product id from R.string.In_app_product_ads_id among
 * the loaded products. It then stores 1 or 0 as an int preference under that id. Both callbacks
 * end by calling fetchLanguageList(0), so startup goes on whether or not billing worked.
 */
package app.shell;

import android.util.Log;

import app.billing.BillingHelper;
import app.purchase.PurchaseUtils;
import mobile.indiatvshowz.R;
import mobile.indiatvshowz.desivideos.SplashScreenActivity;
import mobile.indiatvshowz.utility.AppUtils;

public final class PurchaseLoadListener implements BillingHelper.BillingListener {
    public final SplashScreenActivity activity;
    public final BillingHelper billingHelper;

    @Override
    public final void onPurchaseLoaded() {
        Log.d(SplashScreenActivity.logTag, "------------onPurchaseLoaded:------------- ");

        // Resources and preferences are reached through the activity's splashActivity field, not
        // through the listener's own activity reference.
        final SplashScreenActivity hostActivity = this.activity.splashActivity;
        Object purchase = PurchaseUtils.findPurchase(hostActivity.getResources().getString(R.string.In_app_product_ads_id), this.billingHelper.products);
        boolean success = purchase != null;
        if(success) {
            Log.d(SplashScreenActivity.logTag, "Ads purchase - true: ");
            AppUtils.setIntPreference(1, hostActivity, hostActivity.getResources().getString(R.string.In_app_product_ads_id));
        } else {
            Log.d(SplashScreenActivity.logTag, "Ads purchase - false: ");
            AppUtils.setIntPreference(0, hostActivity, hostActivity.getResources().getString(R.string.In_app_product_ads_id));
        }

        this.activity.fetchLanguageList(0);
    }

    @Override
    public final void onInitializeFail() {
        Log.d(SplashScreenActivity.logTag, "------------onInitializeFail------- ");
        // On a failed start the stored purchase preference is left as it was.
        this.activity.fetchLanguageList(0);
    }

    public PurchaseLoadListener(SplashScreenActivity activity, BillingHelper billingHelper) {
        super();
        this.activity = activity;
        this.billingHelper = billingHelper;
    }
}

/*
 * Shared app-open ad state that the load callback fills in and logs under.
 */
package app.ads;

import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AdHolder {

    public static AdHolder instance;
    public AppOpenAd ad = null;
    public boolean loading = false;

    public final String tag = AdHolder.class.getSimpleName();


}

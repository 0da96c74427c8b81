// Stands in for the ads SDK's client API (SDK internal, not served).
package ads.client;

import app.wrapper.LocalObjectWrapper;

import com.google.android.gms.internal.ads.AdapterCreator;

public interface ClientApi {
    Object createRewardedAd(LocalObjectWrapper context, String adUnitId, AdapterCreator adapterCreator, int version);
}

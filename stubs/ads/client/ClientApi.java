// Stands in for the ads SDK's client API (SDK internal, not served).
package ads.client;

import app.wrapper.ObjectWrapper2;

import com.google.android.gms.internal.ads.uz;

public interface ClientApi {
    Object createRewardedAd(ObjectWrapper2 context, String adUnitId, uz adapterCreator, int version);
}

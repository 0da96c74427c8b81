/*
 * Rewarded ad used as a fallback when the full implementation cannot be created. Queries return
 * null, false, an empty string or an empty bundle, and the setters and show methods do nothing.
 * Both load methods log a warning about missing or outdated Google Play services and queue an
 * AdCallbackTask built with 0 and the caller's callback on MainThread.handler. The callback task
 * is posted rather than run inside the load call.
 */
package ads.client;

import android.os.Bundle;

import app.parcel.AdsLogger;
import app.parcel.MainThread;
import app.wrapper.ObjectWrapper;

import com.google.android.gms.internal.ads.RewardedOptions;
import com.google.android.gms.internal.ads.RewardItem;
import com.google.android.gms.internal.ads.RewardedAdBase;
import com.google.android.gms.internal.ads.RewardedCallback;
import com.google.android.gms.internal.ads.RewardedLoadCallback;
import com.google.android.gms.internal.ads.VerificationOptions;

public final class LightweightAdStub extends RewardedAdBase {

    @Override
    public final AdResponseInfo getResponseInfo() {
        // No ad is ever loaded here, so there is no response info.
        return null;
    }

    @Override
    public final String getAdapterClassName() {
        return "";
    }

    @Override
    public final boolean isLoaded() {
        // Always false, which matches the load methods never loading anything.
        return false;
    }

    @Override
    public final Bundle getAdMetadata() {
        // Returns a fresh empty Bundle on each call rather than null.
        return new Bundle();
    }

    @Override
    public final void setRewardedOptions(RewardedOptions value) {
    }

    @Override
    public final void show(ObjectWrapper wrapper, boolean flag) {
    }

    @Override
    public final RewardItem getRewardItem() {
        return null;
    }

    @Override
    public final void setEventSink(AdEventSink value) {
    }

    @Override
    public final void setInfoSink(AdInfoSink value) {
    }

    @Override
    public final void setRewardedCallback(RewardedCallback value) {
    }

    @Override
    public final void setImmersiveMode(boolean immersive) {
    }

    @Override
    public final void setVerificationOptions(VerificationOptions value) {
    }

    @Override
    public final void show(ObjectWrapper wrapper) {
    }

    @Override
    public final void loadAd(AdLoadRequest session, RewardedLoadCallback callback) {
        AdsLogger.logWarning("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // The callback task is queued on MainThread.handler rather than run inline.
        MainThread.handler.post(new AdCallbackTask(0, callback));
    }

    @Override
    public final void loadInterstitialAd(AdLoadRequest session, RewardedLoadCallback callback) {
        AdsLogger.logWarning("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // Takes the same path as loadAd.
        MainThread.handler.post(new AdCallbackTask(0, callback));
    }

}

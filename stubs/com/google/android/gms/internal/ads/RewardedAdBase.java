// Stands in for the ads SDK's rewarded-ad interface (SDK internal, not served).
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import ads.client.AdEventSink;
import ads.client.AdInfoSink;
import ads.client.AdLoadRequest;
import ads.client.AdResponseInfo;
import app.wrapper.ObjectWrapper;

public abstract class RewardedAdBase {
    public abstract AdResponseInfo getResponseInfo();
    public abstract String getAdapterClassName();
    public abstract boolean isLoaded();
    public abstract Bundle getAdMetadata();
    public abstract void setRewardedOptions(RewardedOptions value);
    public abstract void show(ObjectWrapper wrapper, boolean flag);
    public abstract RewardItem getRewardItem();
    public abstract void setEventSink(AdEventSink value);
    public abstract void setInfoSink(AdInfoSink value);
    public abstract void setRewardedCallback(RewardedCallback value);
    public abstract void setImmersiveMode(boolean immersive);
    public abstract void setVerificationOptions(VerificationOptions value);
    public abstract void show(ObjectWrapper wrapper);
    public abstract void loadAd(AdLoadRequest session, RewardedLoadCallback callback);
    public abstract void loadInterstitialAd(AdLoadRequest session, RewardedLoadCallback callback);
}

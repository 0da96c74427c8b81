// Stands in for the ads SDK's rewarded-ad binder proxy (SDK internal, not served).
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class RewardedAdProxy extends BaseProxy implements RewardedAdBinder {
    public RewardedAdProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAd");
    }
}

// Stands in for the ads SDK's rewarded-ad binder proxy (SDK internal, not served).
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class p50 extends pj implements r50 {
    public p50(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAd");
    }
}

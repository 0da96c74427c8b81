// Stands in for the ads SDK's rewarded-ad binder interface (SDK internal, not served).
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface RewardedAdBinder extends IInterface {
}

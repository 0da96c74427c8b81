// Stands in for the ads SDK's native-ad options (SDK internal, not served).
package com.google.android.gms.internal.ads;

public interface NativeAdOptions {
    boolean mediaSlotWanted();

    boolean videoSlotWanted();
}

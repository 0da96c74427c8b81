// Stands in for the ads SDK's native-ad container ids (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class NativeAdContainerIds {
    public static final ImmutableList IDS = new ImmutableList();
}

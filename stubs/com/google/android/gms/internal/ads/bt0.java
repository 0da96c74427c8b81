// Stands in for the ads SDK's native-ad container ids (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class bt0 {
    public static final kx1 O = new kx1();
}

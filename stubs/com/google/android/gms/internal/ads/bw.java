// Stands in for the ads SDK's message handlers (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class bw {
    public static final Object o = new Object();
}

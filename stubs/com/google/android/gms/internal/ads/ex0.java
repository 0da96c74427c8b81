// Stands in for the ads SDK's measurement switch, off here (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class ex0 {
    public static final ex0 C = new ex0();
    public boolean a;
}

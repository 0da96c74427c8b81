// Stands in for the ads SDK's flag list (SDK internal, not served): the flags the code reads, all off.
package com.google.android.gms.internal.ads;

public final class eq {
    public static final yp y4 = new yp(false);
    public static final yp e9 = new yp(false);
    public static final yp B5 = new yp(false);
    public static final yp u3 = new yp("");
    public static final yp O = new yp("");
}

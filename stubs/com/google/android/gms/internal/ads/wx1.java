// Stands in for the media player's platform version (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class wx1 {
    public static int a;
}

// Stands in for the media player's platform version (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class PlatformVersion {
    public static int SDK_INT;
}

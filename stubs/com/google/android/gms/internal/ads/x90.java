// Stands in for the ads SDK's video player adapter (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class x90 {
    public b90 E;
}

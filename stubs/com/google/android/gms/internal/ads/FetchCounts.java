// Stands in for the ads SDK's content counts (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class FetchCounts {
    public int a;
    public int b;
}

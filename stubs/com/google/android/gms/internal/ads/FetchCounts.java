// Stands in for the ads SDK's content counts: how many text views and web views gave content (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class FetchCounts {
    public int textViews;
    public int webViews;
}

// Stands in for the ads SDK's fetched page content (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class PageContent {
    public int size;

    public PageContent(int a, int b, int c, int d, int e, int f, int g, int h) {
    }

    public void complete() {
    }
}

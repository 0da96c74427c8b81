// Stands in for the ads SDK's content-fetch task (SDK internal, not served).
package com.google.android.gms.internal.ads;

import android.view.View;

public class ContentFetchTask {
    public ContentQueue queue = new ContentQueue();
    public int E, F, G, H, I, J, K, N;
    public String marker;

    public FetchCounts fillContent(View view, PageContent content) {
        return new FetchCounts();
    }
}

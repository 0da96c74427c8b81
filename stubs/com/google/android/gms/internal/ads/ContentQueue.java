// Stands in for the ads SDK's content queue (SDK internal, not served).
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.Collection;

public final class ContentQueue {
    public final Object lock = new Object();
    public final Collection<PageContent> items = new ArrayList<>();

    public void add(PageContent content) {
        synchronized (lock) {
            items.add(content);
        }
    }
}

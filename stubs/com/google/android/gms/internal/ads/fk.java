// Stands in for the ads SDK's content queue (SDK internal, not served).
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.Collection;

public final class fk {
    public final Object a = new Object();
    public final Collection<ek> c = new ArrayList<>();

    public void a(ek content) {
        synchronized (a) {
            c.add(content);
        }
    }
}

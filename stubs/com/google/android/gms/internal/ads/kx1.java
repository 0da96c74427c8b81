// Stands in for the ads SDK's immutable list (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class kx1 {
    private final Object[] items;
    public final int C;

    public kx1(Object... items) {
        this.items = items;
        this.C = items.length;
    }

    public Object get(int index) {
        return items[index];
    }
}

// Stands in for the ads SDK's immutable list (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class ImmutableList {
    private final Object[] items;
    public final int size;

    public ImmutableList(Object... items) {
        this.items = items;
        this.size = items.length;
    }

    public Object get(int index) {
        return items[index];
    }
}

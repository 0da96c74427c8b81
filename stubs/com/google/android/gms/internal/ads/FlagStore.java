// Stands in for the ads SDK's flag store (SDK internal, not served): every flag keeps its default.
package com.google.android.gms.internal.ads;

public final class FlagStore {
    public Object read(Flag flag) {
        return flag.value;
    }
}

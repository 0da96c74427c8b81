// Stands in for the ads SDK's setting flag (SDK internal, not served): a flag and its default value.
package com.google.android.gms.internal.ads;

public final class Flag {
    public final Object value;

    public Flag(Object value) {
        this.value = value;
    }
}

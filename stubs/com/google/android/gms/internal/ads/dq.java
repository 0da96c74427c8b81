// Stands in for the ads SDK's flag store (SDK internal, not served): every flag keeps its default.
package com.google.android.gms.internal.ads;

public final class dq {
    public Object a(yp flag) {
        return flag.value;
    }
}

// Stands in for the crash-report SDK's HTTP response (SDK internal, not served): a body and a status code.
package com.google.android.gms.internal.ads;

public final class lh1 {
    public final String body;
    public final int code;

    public lh1(String body, int code) {
        this.body = body;
        this.code = code;
    }
}

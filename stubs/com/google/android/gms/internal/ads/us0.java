// Stands in for the ads SDK's native-ad options (SDK internal, not served).
package com.google.android.gms.internal.ads;

public interface us0 {
    boolean e();

    boolean d();
}

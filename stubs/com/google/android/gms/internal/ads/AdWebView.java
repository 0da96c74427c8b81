// Stands in for an ads SDK web view (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class AdWebView {
}

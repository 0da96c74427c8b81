// Stands in for the ads SDK's view visibility reason (SDK internal, not served).
package com.google.android.gms.internal.ads;

public enum fo1 {
    NOT_VISIBLE
}

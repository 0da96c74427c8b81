// Stands in for the ads SDK's view visibility reason (SDK internal, not served).
package com.google.android.gms.internal.ads;

public enum VisibilityReason {
    NOT_VISIBLE
}

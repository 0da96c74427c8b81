// Stands in for the ads SDK's pending work (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class PendingWork {
}

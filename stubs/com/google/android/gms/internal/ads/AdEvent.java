// Stands in for an ads SDK event (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class AdEvent {
}

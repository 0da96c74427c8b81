// Stands in for the ads SDK's video event listener (SDK internal, not served).
package com.google.android.gms.internal.ads;

public interface VideoEventListener {
}

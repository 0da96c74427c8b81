// Stands in for the ads SDK's video player adapter (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class ExoPlayerAdapter {
    public VideoEventListener listener;
}

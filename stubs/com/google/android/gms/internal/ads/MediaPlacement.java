// Stands in for the ads SDK's media-view placement (SDK internal, not served).
package com.google.android.gms.internal.ads;

import android.view.ViewGroup;

public final class MediaPlacement {
    public final NativeAdViewHolder holder;
    public final ViewGroup container;

    public MediaPlacement(NativeAdViewHolder holder, int kind, ViewGroup container) {
        this.holder = holder;
        this.container = container;
    }
}

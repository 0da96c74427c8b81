// Stands in for the ads SDK's media-view placement (SDK internal, not served).
package com.google.android.gms.internal.ads;

import android.view.ViewGroup;

public final class pk {
    public final nt0 holder;
    public final ViewGroup container;

    public pk(nt0 holder, int kind, ViewGroup container) {
        this.holder = holder;
        this.container = container;
    }
}

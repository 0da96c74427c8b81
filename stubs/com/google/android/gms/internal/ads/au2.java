// Stands in for the media player's seek map with the duration already known (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class au2 implements u2_2 {
    public final eu2 media;
    public final u2_2 inner;

    public au2(eu2 media, u2_2 inner) {
        this.media = media;
        this.inner = inner;
    }

    @Override
    public long a() {
        return media.V;
    }

    @Override
    public boolean f() {
        return inner.f();
    }
}

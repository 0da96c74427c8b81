// Stands in for the media player's unseekable seek map (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class t2_2 implements u2_2 {
    public final long duration;

    public t2_2(long duration, long start) {
        this.duration = duration;
    }

    @Override
    public long a() {
        return duration;
    }

    @Override
    public boolean f() {
        return false;
    }
}

// Stands in for the media player's seek map with the duration already known (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class KnownDurationSeekMap implements SeekMap {
    public final ProgressiveMediaPeriod media;
    public final SeekMap inner;

    public KnownDurationSeekMap(ProgressiveMediaPeriod media, SeekMap inner) {
        this.media = media;
        this.inner = inner;
    }

    @Override
    public long getDurationUs() {
        return media.durationUs;
    }

    @Override
    public boolean isSeekable() {
        return inner.isSeekable();
    }
}

// Stands in for the media player's unseekable seek map (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class UnseekableSeekMap implements SeekMap {
    public final long duration;

    /**
     * The start position is ignored, unlike ExoPlayer's unseekable map, which seeks to it.
     */
    public UnseekableSeekMap(long duration, long start) {
        this.duration = duration;
    }

    @Override
    public long getDurationUs() {
        return duration;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }
}

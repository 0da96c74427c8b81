// Stands in for the media player's progressive media period (SDK internal, not served).
package com.google.android.gms.internal.ads;

public class ProgressiveMediaPeriod {
    public Object icyHeaders;
    public SeekMap seekMap;
    public long durationUs;
    public boolean isLive;
    public boolean isLengthKnown;
    public boolean prepared;
    public int dataType;
    public Listener listener;

    public void maybeFinishPrepare() {
    }

    public interface Listener {
        void onSourceInfoRefreshed(long duration, boolean seekable, boolean live);
    }
}

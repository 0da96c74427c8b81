// Stands in for the media player's seek map: duration and seekability (SDK internal, not served).
package com.google.android.gms.internal.ads;

public interface SeekMap {
    long getDurationUs();

    boolean isSeekable();
}

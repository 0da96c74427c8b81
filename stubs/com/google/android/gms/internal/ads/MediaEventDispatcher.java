// Stands in for the media player's event dispatcher (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class MediaEventDispatcher {
    public Object player;
}

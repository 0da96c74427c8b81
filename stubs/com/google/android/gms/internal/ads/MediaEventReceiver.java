// Stands in for the media player that receives dispatched events (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class MediaEventReceiver {
    public Part eventListener = new Part();

    public static final class Part {
        public Part next;

        public void onEvent(MediaEvent event) {
        }
    }
}

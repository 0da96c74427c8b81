// Stands in for the media player that receives dispatched events (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class mm2 {
    public Part z = new Part();

    public static final class Part {
        public Part p;

        public void d(sl2 event) {
        }
    }
}

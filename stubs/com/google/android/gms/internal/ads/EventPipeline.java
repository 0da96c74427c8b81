// Stands in for the ads SDK's event pipeline (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class EventPipeline {
    public Part head = new Part();

    public static final class Part {
        public Part next;

        public void dispatch(AdEvent event) {
        }
    }
}

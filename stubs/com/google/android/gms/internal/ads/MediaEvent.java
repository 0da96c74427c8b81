// Stands in for a media player event (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class MediaEvent {
}

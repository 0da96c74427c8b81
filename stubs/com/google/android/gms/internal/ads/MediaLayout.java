// Stands in for the ads SDK's media asset layout (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class MediaLayout {
    public int rule;
}

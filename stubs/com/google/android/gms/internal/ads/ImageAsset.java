// Stands in for the ads SDK's image asset (SDK internal, not served).
package com.google.android.gms.internal.ads;

public final class ImageAsset {
    public int rule;
}

// Stands in for the ads SDK's flag list (SDK internal, not served): the flags the code reads, all off.
package com.google.android.gms.internal.ads;

public final class Flags {
    public static final Flag REPORT_HIDDEN_VIEWS = new Flag(false);
    public static final Flag MEDIA_IN_IMAGE_SLOT = new Flag(false);
    public static final Flag HOLDER_SCALE_TYPE = new Flag(false);
    public static final Flag IMAGE_DESCRIPTION = new Flag("");
    public static final Flag CONTENT_TAG_ID = new Flag("");
}

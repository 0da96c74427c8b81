// Stands in for the ads SDK's context wrapper (SDK internal, not served).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class OverlayContext {
    public Context context;
}

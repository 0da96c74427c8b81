// Stands in for the ads SDK's view-visibility tracker (SDK internal, not served).
package com.google.android.gms.internal.ads;

import android.view.View;

public interface VisibilityTracker {
    void onVisibilityChanged(View view, VisibilityReason reason);
}

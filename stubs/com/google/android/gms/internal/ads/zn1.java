// Stands in for the ads SDK's view-visibility tracker (SDK internal, not served).
package com.google.android.gms.internal.ads;

import android.view.View;

public interface zn1 {
    void a(View view, fo1 reason);
}

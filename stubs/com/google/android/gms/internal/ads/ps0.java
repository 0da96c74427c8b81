// Stands in for the ads SDK's native-ad assets (SDK internal, not served).
package com.google.android.gms.internal.ads;

import android.view.View;

public interface ps0 {
    View F();

    Object L();

    Slot Q();

    Slot O();

    interface Slot {
        void K0(pk placement);
    }
}

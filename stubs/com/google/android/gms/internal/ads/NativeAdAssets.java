// Stands in for the ads SDK's native-ad assets (SDK internal, not served).
package com.google.android.gms.internal.ads;

import android.view.View;

public interface NativeAdAssets {
    View getMediaView();

    Object getImage();

    Slot getVideoSlot();

    Slot getImageSlot();

    interface Slot {
        void place(MediaPlacement placement);
    }
}

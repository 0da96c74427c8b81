// Stands in for the ads SDK's overlay launcher; there is no overlay here (SDK internal, not served).
package overlay;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

public final class OverlayHelper {
    public static void show(Context context, AdOverlayInfoParcel info, boolean newTask) {
    }
}

package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.pj;
import com.google.android.gms.internal.ads.rj;

/**
 * Binder proxy that forwards the inspector-closed notice, with an optional error, as transaction
 * code 1.
 */
public final class AdInspectorClosedListenerProxy extends pj implements AdInspectorClosedListener {

    public AdInspectorClosedListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
    }

    @Override
    public final void onAdInspectorClosed(AppLogger error) {
        Parcel parcel = h0();
        // The error is written with the same parcelable helper used for other typed arguments.
        rj.c(parcel, error);
        j0(parcel, 1);
    }

}

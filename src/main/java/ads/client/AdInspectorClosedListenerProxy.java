/*
 * Client-side binder proxy that forwards the ad inspector's closed notification, with its error
 * parcel, to a remote listener as transaction code 1.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.BaseProxy;
import com.google.android.gms.internal.ads.ParcelHelper;

public final class AdInspectorClosedListenerProxy extends BaseProxy implements AdInspectorClosedListener {

    public AdInspectorClosedListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
    }

    @Override
    public final void onAdInspectorClosed(AdErrorParcel error) {
        Parcel parcel = obtainRequest();
        ParcelHelper.writeParcelable(parcel, error);
        // No reply parcel is read back here, unlike calls made with sendForReply.
        send(parcel, 1);
    }

}

/*
 * Forwards the metadata-changed callback across a binder as transaction code 1.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.BaseProxy;

public final class AdMetadataListenerProxy extends BaseProxy implements AdMetadataListener {

    public AdMetadataListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdMetadataListener");
    }

    @Override
    public final void onAdMetadataChanged() {
        // No arguments are written, and the request parcel goes out as it was obtained.
        Parcel parcel = obtainRequest();
        send(parcel, 1);
    }

}

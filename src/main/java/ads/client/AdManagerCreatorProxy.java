/*
 * Binder proxy that asks a remote creator for a new ad manager. newAdManager writes its arguments
 * in a fixed order, sends transaction code 2 and returns the binder read from the reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import app.wrapper.LocalObjectWrapper;

import com.google.android.gms.internal.ads.BaseProxy;
import com.google.android.gms.internal.ads.ParcelHelper;
import com.google.android.gms.internal.ads.AdapterCreator;

public final class AdManagerCreatorProxy extends BaseProxy {

    public AdManagerCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdManagerCreator");
    }

    public final IBinder newAdManager(
        LocalObjectWrapper wrapper, AdConfigParcel config, String adUnitId, AdapterCreator info, int version) {
        Parcel parcel = obtainRequest();

        // The write order must match the order the remote side reads. The fixed number goes just
        // before version.
        ParcelHelper.writeBinder(parcel, wrapper);
        ParcelHelper.writeParcelable(parcel, config);
        parcel.writeString(adUnitId);
        ParcelHelper.writeBinder(parcel, info);
        parcel.writeInt(241806000);
        parcel.writeInt(version);

        Parcel response = sendForReply(parcel, 2);
        IBinder result = response.readStrongBinder();
        // The reply is recycled once the binder has been read, so it must not be touched
        // afterwards.
        response.recycle();
        return result;
    }

}

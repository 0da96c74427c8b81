package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import app.wrapper.ObjectWrapper2;

import com.google.android.gms.internal.ads.pj;
import com.google.android.gms.internal.ads.rj;
import com.google.android.gms.internal.ads.uz;

/**
 * Client-side binder proxy for the remote ad manager creator; every call is tagged with the
 * creator interface descriptor passed to the superclass.
 */
public final class AdManagerCreatorProxy extends pj {

    public AdManagerCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdManagerCreator");
    }

    public final IBinder newAdManager(
        ObjectWrapper2 wrapper, AdConfigParcel config, String adUnitId, uz info, int version) {
        Parcel parcel = h0();

        rj.e(parcel, wrapper);
        rj.c(parcel, config);
        parcel.writeString(adUnitId);
        rj.e(parcel, info);
        // The fixed client version is written before the caller's version; the remote side reads
        // fields in this exact order.
        parcel.writeInt(241806000);
        parcel.writeInt(version);

        // Transaction code 2 selects the new-ad-manager call; the reply parcel is recycled after
        // the binder is read.
        Parcel response = i0(parcel, 2);
        IBinder result = response.readStrongBinder();
        response.recycle();
        return result;
    }

}

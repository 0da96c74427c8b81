// Stands in for the ads SDK's parcel helpers (SDK internal, not served).
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class rj {

    /** Called once a call's arguments are read; nothing is left to check here. */
    public static void b(Parcel data) {
    }

    /** Writes a presence flag, then the value when there is one. */
    public static void c(Parcel data, Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
    }

    public static void e(Parcel data, IInterface value) {
        data.writeStrongBinder(value == null ? null : value.asBinder());
    }
}

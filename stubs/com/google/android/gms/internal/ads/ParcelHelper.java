// Stands in for the ads SDK's parcel helpers (SDK internal, not served).
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {

    /** Called once a call's arguments are read; nothing is left to check here. */
    public static void finishReading(Parcel data) {
    }

    /** Writes a presence flag, then the value when there is one. */
    public static void writeParcelable(Parcel data, Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
    }

    public static void writeBinder(Parcel data, IInterface value) {
        data.writeStrongBinder(value == null ? null : value.asBinder());
    }
}

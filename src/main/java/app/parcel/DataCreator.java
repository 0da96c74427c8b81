package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class DataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // Reads the object header; fields are then read until the returned end position is
        // reached.
        int end = ParcelReader.readObjectHeader(in);

        String label = null;
        int min = 0;
        int max = 0;
        boolean withId = false;
        boolean hasAction = false;

        while (in.dataPosition() < end) {
            int header = in.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) header) {
                case 2 -> label = ParcelReader.readString(in, header);
                case 3 -> min = ParcelReader.readInt(in, header);
                case 4 -> max = ParcelReader.readInt(in, header);
                case 5 -> withId = ParcelReader.readBoolean(in, header);
                case 6 -> hasAction = ParcelReader.readBoolean(in, header);
                // Unknown field ids are skipped, so data written with extra fields still parses
                // and unread fields keep their defaults.
                default -> ParcelReader.skipUnknownField(in, header);
            }
        }
        // Checks that parsing stopped exactly at the end of the object.
        ParcelReader.ensureFinished(in, end);
        return new ParcelData(label, min, max, withId, hasAction);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelData[size];
    }
}

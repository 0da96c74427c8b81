/*
 * Rebuilds a VersionInfoParcel from a Parcel laid out as an object header followed by tagged
 * fields. The object header gives the end position. Each loop pass reads one field header,
 * dispatches on its field id and reads that field's value, and this goes on until the read
 * position reaches the end.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class VersionInfoParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.readObjectHeader(in);

        // Defaults kept for any field that is absent from the parcel.
        String afmaVersion = null;
        int buddyApkVersion = 0;
        int clientJarVersion = 0;
        boolean isClientJar = false;
        boolean isLiteSdk = false;

        // Bounded by the header's end, so data written after this object is left unread.
        while (in.dataPosition() < end) {
            int header = in.readInt();
            // The low 16 bits of the header hold the field id.
            switch ((char) header) {
                case 2 -> afmaVersion = ParcelReader.readString(in, header);
                case 3 -> buddyApkVersion = ParcelReader.readInt(in, header);
                case 4 -> clientJarVersion = ParcelReader.readInt(in, header);
                case 5 -> isClientJar = ParcelReader.readBoolean(in, header);
                case 6 -> isLiteSdk = ParcelReader.readBoolean(in, header);
                // Unknown ids are skipped, so parcels carrying extra fields still read.
                default -> ParcelReader.skipUnknownField(in, header);
            }
        }
        ParcelReader.ensureFinished(in, end);
        return new VersionInfoParcel(afmaVersion, buddyApkVersion, clientJarVersion, isClientJar, isLiteSdk);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VersionInfoParcel[size];
    }
}

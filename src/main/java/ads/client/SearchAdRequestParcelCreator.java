package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a parcel of tagged fields; only field id 15, a string, is kept and all others are skipped,
 * so query stays null when it is absent.
 */
public final class SearchAdRequestParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int endPos = parcels.ParcelReader.readObjectHeader(parcel);
        String query = null;
        // Reading stops at the end offset from the header; ensureFinished then checks that the
        // whole object was consumed.
        while (parcel.dataPosition() < endPos) {
            int position = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id.
            switch ((char) position) {
                case 15:
                    // A repeated field 15 overwrites the earlier value, so the last one read wins.
                    query = parcels.ParcelReader.readString(parcel, position);
                    break;
                default:
                    // Other ids go to skipUnknownField with their header, so reading carries on
                    // past them.
                    parcels.ParcelReader.skipUnknownField(parcel, position);
                    break;
            }
        }
        parcels.ParcelReader.ensureFinished(parcel, endPos);
        return new SearchAdRequestParcel(query);
    }

    @Override
    public final Object[] newArray(int size) {
        // Slots of the new array start null.
        return new SearchAdRequestParcel[size];
    }
}

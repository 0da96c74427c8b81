// Stands in for the ads SDK's tagged-parcel reader (SDK internal, not served). A field starts with
// an int header: the field id in its low 16 bits, the field's byte size in its high 16 bits, or
// 0xFFFF there and the size in the next int. An object is one such field holding its fields.
package parcels;

import android.os.BadParcelableException;
import android.os.Parcel;

public final class ParcelReader {

    private static int size(Parcel in, int header) {
        return (header >>> 16) != 0xFFFF ? header >>> 16 : in.readInt();
    }

    /** Reads the object's header and returns the position where the object ends. */
    public static int readObjectHeader(Parcel in) {
        int size = size(in, in.readInt());
        return in.dataPosition() + size;
    }

    public static String readString(Parcel in, int header) {
        int size = size(in, header);
        if (size == 0) {
            return null;
        }
        int start = in.dataPosition();
        String value = in.readString();
        in.setDataPosition(start + size);
        return value;
    }

    public static int readInt(Parcel in, int header) {
        size(in, header);
        // The size is not checked here; the SDK reader throws when an int field's size is not 4.
        return in.readInt();
    }

    public static boolean readBoolean(Parcel in, int header) {
        return readInt(in, header) != 0;
    }

    public static void skipUnknownField(Parcel in, int header) {
        int size = size(in, header);
        in.setDataPosition(in.dataPosition() + size);
    }

    public static void ensureFinished(Parcel in, int end) {
        if (in.dataPosition() != end) {
            throw new BadParcelableException("Object ends at " + end + ", reading stopped at " + in.dataPosition());
        }
    }
}

/*
 * Checks that the version info creator reads each known field from the long-header layout and
 * skips an unknown one. It also supplies the field writer that other parcel tests reuse.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VersionInfoParcelCreatorTest {

    /** Writes a field in the long header form (the id, then its byte size) around what body writes. */
    public static void field(Parcel p, int id, Consumer<Parcel> body) {
        // Sets the top 16 bits on the id, which is how the long form is written here; the size int
        // after it is a placeholder that is patched once the body's length is known.
        p.writeInt(0xFFFF0000 | id);
        int sizeAt = p.dataPosition();
        p.writeInt(0);
        body.accept(p);
        int end = p.dataPosition();
        p.setDataPosition(sizeAt);
        // The size counts only the body: for a single writeInt, end is sizeAt + 8, so 4 is stored.
        p.writeInt(end - sizeAt - 4);
        p.setDataPosition(end);
    }

    @Test
    public void readsEachFieldAndSkipsUnknownOnes() {
        Parcel p = Parcel.obtain();
        field(p, 0x4F45, out -> {
            field(out, 2, o -> o.writeString("afma-1.2"));
            field(out, 3, o -> o.writeInt(241806000));
            // Field 9 is unknown to the creator and sits between known fields, so the reader must
            // skip it by its size to reach field 4.
            field(out, 9, o -> o.writeString("unknown"));
            field(out, 4, o -> o.writeInt(12));
            field(out, 5, o -> o.writeInt(1));
            field(out, 6, o -> o.writeInt(0));
        });
        p.setDataPosition(0);
        VersionInfoParcel data = (VersionInfoParcel) new VersionInfoParcelCreator().createFromParcel(p);
        assertEquals("afma-1.2", data.afmaVersion);
        assertEquals(241806000, data.buddyApkVersion);
        assertEquals(12, data.clientJarVersion);
        assertTrue(data.isClientJar);
        assertFalse(data.isLiteSdk);
    }
}

/*
 * Checks that the search ad request creator puts field 15 into query and leaves query null when
 * field 15 is absent. It builds the parcel with the long-form field writer from the version info
 * test and wraps fields 2, 15 and 16 in an outer field. Field 16, written after field 15, must not
 * end up in query.
 */
package ads.client;

import static app.parcel.VersionInfoParcelCreatorTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchAdRequestParcelCreatorTest {

    private static SearchAdRequestParcel read(boolean withField15) {
        Parcel p = Parcel.obtain();
        field(p, 0x4F45, out -> {
            field(out, 2, o -> o.writeInt(7));
            if (withField15) {
                field(out, 15, o -> o.writeString("query"));
            }
            field(out, 16, o -> o.writeString("later"));
        });
        // Rewinds to the outer header so the creator starts reading at the first field rather than
        // past the end.
        p.setDataPosition(0);
        return (SearchAdRequestParcel) new SearchAdRequestParcelCreator().createFromParcel(p);
    }

    @Test
    public void keepsFieldFifteenOnly() {
        assertEquals("query", read(true).query);
        assertNull(read(false).query);
    }
}

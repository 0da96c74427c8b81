/*
 * Robolectric tests for the ads binder classes, driven through real Parcels. The call helper plays
 * the remote caller against a stub: it writes the interface token and the arguments, then calls
 * transact. The second test goes the other way. A hand-written Binder reads what the creator proxy
 * sends, checks the token and the argument order, and answers with a binder that the proxy must
 * hand back unchanged.
 */
package ads.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import app.wrapper.LocalObjectWrapper;

import com.google.android.gms.internal.ads.AppEventListenerBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BinderCallsTest {

    /**
     * The descriptor is appended to the shared interface prefix, so a stub given a wrong name
     * would fail its interface check. The result is transact's own flag for whether the stub
     * handled the code.
     */
    private static boolean call(IBinder stub, String descriptor, int code, Consumer<Parcel> args) throws Exception {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.internal.client." + descriptor);
        args.accept(data);
        return stub.transact(code, data, Parcel.obtain(), 0);
    }

    @Test
    public void stubsHandTheirCallsToTheHandler() throws Exception {
        // A one-element array lets the lambda count the clicks.
        int[] clicks = {0};
        AdClickListenerStub click = new AdClickListenerStub(() -> clicks[0]++);
        // Code 1 must reach the handler. Code 2 must return false without calling it, which the
        // count of 1 then confirms.
        assertTrue(call(click, "IAdClickListener", 1, data -> { }));
        assertFalse(call(click, "IAdClickListener", 2, data -> { }));
        assertEquals(1, clicks[0]);

        List<String> events = new ArrayList<>();
        AppEventListenerBase appEvents = new AppEventListenerBase() {
            @Override
            public void onAppEvent(String name, String info) {
                events.add(name + "=" + info);
            }
        };
        // The two strings are written in the order the stub reads them, name first, so the event
        // is recorded as "level=3".
        assertTrue(call(appEvents, "IAppEventListener", 1, data -> {
            data.writeString("level");
            data.writeString("3");
        }));
        assertEquals(Arrays.asList("level=3"), events);
    }

    @Test
    public void proxiesSendTheirArgumentsInOrder() {
        List<Object> seen = new ArrayList<>();
        Binder answer = new Binder();
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // This fails the transaction unless the proxy wrote the creator's interface token
                // first.
                data.enforceInterface("com.google.android.gms.ads.internal.client.IAdManagerCreator");
                seen.addAll(Arrays.asList(code, data.readStrongBinder(), data.readInt(), data.readString(),
                        data.readStrongBinder(), data.readInt(), data.readInt()));
                reply.writeNoException();
                reply.writeStrongBinder(answer);
                return true;
            }
        };
        LocalObjectWrapper<String> context = new LocalObjectWrapper<>("context");
        IBinder made = new AdManagerCreatorProxy(remote).newAdManager(context, new AdConfigParcel(), "unit", null, 3);
        assertSame(answer, made);
        // The values are listed in the order they were read: the transaction code, the context
        // wrapper binder, then the ints, the ad unit, the null binder and the last int 3 passed to
        // newAdManager.
        assertEquals(Arrays.asList(2, context, 1, "unit", null, 241806000, 3), seen);
    }
}

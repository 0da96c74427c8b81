/*
 * Checks that DeferringNativeSessionController gives empty defaults while its OptionalDeferred
 * holds no native component. Once the component is set, it replays the session opened in the
 * meantime. After that it forwards each call to the component. NativeComponent records opened
 * sessions as id/generator/start strings, so the replay and later calls can be compared.
 */
package crashlytics.ndk;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import components.OptionalDeferred;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import session.SessionSettings;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeferringNativeSessionControllerTest {

    /** A native component that records the sessions it opens. */
    static final class NativeComponent implements NativeSessionController {
        final List<String> opened = new ArrayList<>();
        final SessionFiles files = new SessionFiles() { };

        @Override
        public void openSession(String sessionId, String generator, long startedAt, SessionSettings settings) {
            opened.add(sessionId + "/" + generator + "/" + startedAt);
        }

        @Override
        public boolean hasCrashData(String sessionId) {
            // Crash data exists only for the session opened with generator gen at 7. The replayed
            // call must therefore pass those arguments unchanged.
            return opened.contains(sessionId + "/gen/7");
        }

        @Override
        public boolean hasNativeSession() {
            return !opened.isEmpty();
        }

        @Override
        public SessionFiles getSessionFiles(String sessionId) {
            return files;
        }
    }

    @Test
    public void queuesSessionsUntilTheNativeComponentArrives() {
        OptionalDeferred<NativeSessionController> deferred = new OptionalDeferred<>();
        DeferringNativeSessionController controller = new DeferringNativeSessionController(deferred);
        // This session is opened before any component exists, so the controller has to hold these
        // arguments until one is set.
        controller.openSession("s1", "gen", 7L, new SessionSettings());

        assertFalse(controller.hasNativeSession());
        assertFalse(controller.hasCrashData("s1"));
        assertSame(DeferringNativeSessionController.NO_OP_SESSION, controller.getSessionFiles("s1"));

        NativeComponent component = new NativeComponent();
        // Setting the provider replays at once: s1 is in opened before any further call on the
        // controller.
        deferred.set(() -> component);
        assertEquals(List.of("s1/gen/7"), component.opened);
        assertTrue(controller.hasNativeSession());
        assertTrue(controller.hasCrashData("s1"));
        assertSame(component.files, controller.getSessionFiles("s1"));

        // Later sessions go straight to the component and are appended after the replayed one.
        controller.openSession("s2", "gen", 8L, new SessionSettings());
        assertEquals(List.of("s1/gen/7", "s2/gen/8"), component.opened);
    }
}

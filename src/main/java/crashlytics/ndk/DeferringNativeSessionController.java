/*
 * Forwards native crash session queries to a controller held in an AtomicReference that starts
 * null. Until a controller is set, the query methods answer false or a shared empty SessionFiles.
 * The constructor gives a DelegateInstaller for this instance to the DeferredValue's onAvailable.
 * openSession does not use the delegate field at all: it queues an OpenSessionTask on the same
 * DeferredValue, and that task calls openSession on the value the provider returns.
 */
package crashlytics.ndk;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

import components.DelegateInstaller;

import provision.DeferredValue;

import session.SessionSettings;

public final class DeferringNativeSessionController implements NativeSessionController {
    public static final NoOpSessionFiles NO_OP_SESSION;
    public final DeferredValue<NativeSessionController> deferredProvider;
    /**
     * Starts null. Each query method reads it once into a local, so a concurrent set cannot change
     * the answer halfway through a call.
     */
    public final AtomicReference<NativeSessionController> delegate;


    static {
        NO_OP_SESSION = new NoOpSessionFiles();
    }


    @Override
    public final SessionFiles getSessionFiles(String sessionId) {
        NativeSessionController controller = this.delegate.get();
        // With no controller yet, every caller gets the same NO_OP_SESSION instance instead of
        // null.
        return controller == null ? NO_OP_SESSION : controller.getSessionFiles(sessionId);
    }

    @Override
    public final boolean hasNativeSession() {
        NativeSessionController controller = this.delegate.get();
        if (controller == null) return false;
        return controller.hasNativeSession();
    }

    @Override
    public final boolean hasCrashData(String sessionId) {
        NativeSessionController controller = delegate.get();
        if (controller == null) return false;
        return controller.hasCrashData(sessionId);
    }

    @Override
    public final void openSession(String sessionId, String generator, long timestamp, SessionSettings settings) {
        String message = "Deferring native open session: " + sessionId;
        String tag = "FirebaseCrashlytics";
        // The message string is built even when it is not logged.
        if (Log.isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, message, null);
        }
        // Opening is deferred through the provider rather than the delegate, so a session opened
        // before a controller exists is not dropped as the query methods' null case would drop it.
        this.deferredProvider.onAvailable(new OpenSessionTask(sessionId, generator, timestamp, settings));
    }


    public DeferringNativeSessionController(DeferredValue<NativeSessionController> provider) {
        // Both fields are assigned before the provider sees this instance, so a handler it runs at
        // once finds them set.
        this.delegate = new AtomicReference<>(null);
        this.deferredProvider = provider;
        provider.onAvailable(new DelegateInstaller(this));
    }

    public static final class NoOpSessionFiles implements SessionFiles {
    }
}

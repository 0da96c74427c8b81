package crashlytics.ndk;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

import components.DelegateInstaller;
import components.OptionalDeferred;

import provision.DeferredValue;

import session.SessionSettings;

/**
 * Forwards to a controller that may not exist yet. While the delegate is null, queries report no
 * native session and no crash data, and return the shared no-op session files.
 */
public final class DeferringNativeSessionController implements NativeSessionController {
    public static final NoOpSessionFiles NO_OP_SESSION;
    public final DeferredValue<NativeSessionController> deferredProvider;
    /**
     * Starts null, so every query falls back to its default until a controller is set.
     */
    public final AtomicReference<NativeSessionController> delegate;


    static {
        NO_OP_SESSION = new NoOpSessionFiles();
    }


    @Override
    public final SessionFiles getSessionFiles(String str) {
        Object obj = this.delegate.get();
        SessionFiles res = obj == null ? NO_OP_SESSION : ((NativeSessionController)obj).getSessionFiles(str);
        return res;
    }

    @Override
    public final boolean hasNativeSession() {
        Object obj = this.delegate.get();
        boolean blVal2 = obj == null;
        if (blVal2) return false;
        blVal2 = ((NativeSessionController)obj).hasNativeSession();
        return blVal2;
    }

    @Override
    public final boolean hasCrashData(String str) {
        String string = str;
        Object obj = delegate.get();
        boolean blVal = obj == null;
        if (blVal) return obj != null;
        blVal = ((NativeSessionController)obj).hasCrashData(string);
        return blVal;
    }

    @Override
    public final void openSession(String sessionId, String str, long timestamp, SessionSettings settings) {
        String stringVal = "Deferring native open session: " + sessionId;
        String TAG = "FirebaseCrashlytics";
        // Level 2 is Log.VERBOSE. The message string is built even when it is not logged.
        boolean loggable = Log.isLoggable(TAG, 2);
        if (loggable != false) {
            Log.v(TAG, stringVal, null);
        }
        // Opening always goes through the deferred provider, never through the delegate field,
        // even when a delegate is already set.
        OpenSessionTask processedArg = new OpenSessionTask(sessionId, str, timestamp, settings);
        ((OptionalDeferred)this.deferredProvider).onAvailable(processedArg);
    }


    public DeferringNativeSessionController(DeferredValue<NativeSessionController> provider) {
        AtomicReference atom = new AtomicReference(null);
        this.delegate = atom;
        this.deferredProvider = provider;
        // Registered at construction so the delegate can be filled in once the provider has a
        // value.
        DelegateInstaller processedArg = new DelegateInstaller(this);
        ((OptionalDeferred)provider).onAvailable(processedArg);
    }

    public static final class NoOpSessionFiles implements SessionFiles {
    }
}

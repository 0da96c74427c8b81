/*
 * Stores the arguments of one openSession call so it can run later. handle takes the value from
 * the provider, casts it to NativeSessionController and calls openSession with the stored id,
 * generator, start time and settings. A provided value of any other type makes the cast throw
 * ClassCastException.
 */
package crashlytics.ndk;

import provision.DeferredValue;
import provision.ValueProvider;

import session.SessionSettings;

public final class OpenSessionTask implements DeferredValue.Handler {
    public final String sessionId;
    public final String generator;
    public final long startedAt;
    public final SessionSettings settings;

    @Override
    public final void handle(ValueProvider deferred) {
        ((NativeSessionController) deferred.get()).openSession(sessionId, generator, startedAt, settings);
    }


    public OpenSessionTask(String sessionId, String generator, long startedAt, SessionSettings settings2) {
        this.sessionId = sessionId;
        this.generator = generator;
        this.startedAt = startedAt;
        this.settings = settings2;
    }
}

/*
 * Contract for native crash sessions: open one by id, query crash data or presence, fetch its
 * files.
 */
package crashlytics.ndk;

import session.SessionSettings;

public interface NativeSessionController {
    void openSession(String sessionId, String generator, long startedAt, SessionSettings settings);

    boolean hasCrashData(String sessionId);

    boolean hasNativeSession();

    SessionFiles getSessionFiles(String sessionId);
}

// Stands in for the crash-report SDK's native session file provider (SDK internal, not served).
package crashlytics.ndk;

public interface SessionFiles {
}

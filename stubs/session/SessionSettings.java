// Stands in for the crash-report SDK's static session data (SDK internal, not served); only passed on.
package session;

public final class SessionSettings {
}

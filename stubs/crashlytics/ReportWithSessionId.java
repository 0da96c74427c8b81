// Stands in for the crash-report SDK's report with its session id (SDK internal, not served).
package crashlytics;

public final class ReportWithSessionId {
}

// Stands in for the crash-report SDK's report model (SDK internal, not served).
package crashlytics;

public final class CrashlyticsReport {
}

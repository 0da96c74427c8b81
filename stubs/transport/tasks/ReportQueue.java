// Stands in for the crash-report SDK's report queue (SDK internal, not served): holds its transport.
package transport.tasks;

import crashlytics.CrashlyticsReport;
import datatransport.Transport;

public final class ReportQueue {
    public final Transport<CrashlyticsReport> transport;

    public ReportQueue(Transport<CrashlyticsReport> transport) {
        this.transport = transport;
    }
}

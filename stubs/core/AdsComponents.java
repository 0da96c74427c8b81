// Stands in for the ads SDK's shared components (SDK internal, not served).
package core;

import ads.client.ContextHolder;

public final class AdsComponents {
    public static final AdsComponents current = new AdsComponents();
    public final ContextHolder contextHolder = new ContextHolder();
    public final ErrorReporter errorReporter = new ErrorReporter();

    public static final class ErrorReporter {
        public void report(String where, Throwable error) {
        }
    }
}

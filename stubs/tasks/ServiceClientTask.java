// Stands in for the measurement SDK's service call (SDK internal, not served).
package tasks;

import android.os.Bundle;

import analytics.ServiceClient;

public final class ServiceClientTask implements Runnable {
    public final Bundle params;

    public ServiceClientTask(ServiceClient client, Object metadata, Bundle params, int kind) {
        this.params = params;
    }

    @Override
    public void run() {
    }
}

// Stands in for the measurement SDK's stored state (SDK internal, not served).
package analytics;

import android.os.Bundle;

public final class PersistedState {
    public final Stored defaultEventParams = new Stored();

    public static final class Stored {
        private Bundle value = new Bundle();

        public Bundle read() {
            return new Bundle(value);
        }

        public void write(Bundle bundle) {
            value = new Bundle(bundle);
        }
    }
}

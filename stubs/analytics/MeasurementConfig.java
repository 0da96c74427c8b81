// Stands in for the measurement SDK's configuration (SDK internal, not served).
package analytics;

import java.util.HashMap;
import java.util.Map;

public final class MeasurementConfig {
    public Object owner;
    public final Overrides overrides = new Overrides();

    public static final class Overrides {
        public final Map<String, String> values = new HashMap<>();

        public String lookup(String appId, String key) {
            return values.get(appId + "/" + key);
        }
    }
}

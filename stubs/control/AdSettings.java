// Stands in for the measurement SDK's settings store (SDK internal, not served).
package control;

import java.util.HashMap;
import java.util.Map;

public final class AdSettings {
    public final Store store = new Store();

    public static final class Store {
        public final Map<String, String> values = new HashMap<>();

        public String get(String id, String key) {
            return values.get(id + "/" + key);
        }
    }
}

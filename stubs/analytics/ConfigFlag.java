// Stands in for the measurement SDK's flag with its default (SDK internal, not served).
package analytics;

public final class ConfigFlag {
    public final String key;
    public final Object fallback;

    public ConfigFlag(String key, Object fallback) {
        this.key = key;
        this.fallback = fallback;
    }

    public Object resolve(Object value) {
        return value != null ? value : fallback;
    }
}

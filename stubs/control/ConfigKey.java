// Stands in for the measurement SDK's setting key with its default (SDK internal, not served).
package control;

public final class ConfigKey {
    public final String key;
    public final Object fallback;

    public ConfigKey(String key, Object fallback) {
        this.key = key;
        this.fallback = fallback;
    }

    public Object resolve(Object value) {
        return value != null ? value : fallback;
    }
}

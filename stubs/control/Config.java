// Stands in for the measurement SDK's setting keys (SDK internal, not served).
package control;

public final class Config {
    public static final ConfigKey DOUBLE_KEY = new ConfigKey("double", 0.0);
}

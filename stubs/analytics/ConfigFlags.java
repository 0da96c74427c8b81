// Stands in for the measurement SDK's flags (SDK internal, not served).
package analytics;

public final class ConfigFlags {
    public static final ConfigFlag STRING_FLAG = new ConfigFlag("string", "");
    public static final ConfigFlag DOUBLE_FLAG = new ConfigFlag("double", 0.0);
}

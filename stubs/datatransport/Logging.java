// Stands in for the data-transport SDK's log-tag helper (SDK internal, not served).
package datatransport;

public final class Logging {
    public static String getTag(String name) {
        return name;
    }
}

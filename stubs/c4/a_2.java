// Stands in for the data-transport SDK's log-tag helper (SDK internal, not served).
package c4;

public final class a_2 {
    public static String c(String name) {
        return name;
    }
}

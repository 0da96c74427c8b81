// Stands in for the crash-report SDK's report with its session id (SDK internal, not served).
package q8;

public final class z_2 {
}

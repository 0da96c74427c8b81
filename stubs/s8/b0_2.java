// Stands in for the crash-report SDK's report model (SDK internal, not served).
package s8;

public final class b0_2 {
}

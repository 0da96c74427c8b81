// Stands in for the measurement SDK's metadata (SDK internal, not served).
package analytics;

public final class MetadataSnapshot {
}

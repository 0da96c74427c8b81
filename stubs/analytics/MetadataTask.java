// Stands in for the measurement SDK's metadata task (SDK internal, not served).
package analytics;

public final class MetadataTask {
    public Processor processor;

    public interface Processor {
        void prepare();

        void process(MetadataSnapshot snapshot);
    }
}

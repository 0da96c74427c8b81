// Stands in for the data-transport SDK's transport context (SDK internal, not served): a backend and a priority.
package datatransport;

public final class TransportContext {
    public final Priority priority;

    public TransportContext(Priority priority) {
        this.priority = priority;
    }

    /**
     * Only the priority carries over, unlike the real copy, which also keeps backend and extras.
     */
    public TransportContext withPriority(Priority newPriority) {
        return new TransportContext(newPriority);
    }
}

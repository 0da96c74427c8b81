// Stands in for the data-transport SDK's transport (SDK internal, not served): holds its context.
package datatransport;

/**
 * Has no send or schedule methods, unlike the SDK's transport, which hands events to the runtime.
 */
public final class TransportImpl<T> implements Transport<T> {
    public final TransportContext context;

    public TransportImpl(TransportContext context) {
        this.context = context;
    }
}

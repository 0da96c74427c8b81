// Stands in for the data-transport SDK's runtime (SDK internal, not served): nothing is uploaded here.
package datatransport;

public final class TransportRuntime {
    private static final TransportRuntime INSTANCE = new TransportRuntime();
    public final Uploader uploader = new Uploader();

    public static TransportRuntime getInstance() {
        return INSTANCE;
    }

    public static final class Uploader {
        /**
         * Does nothing here, unlike the SDK's uploader, which sends stored events.
         */
        public void upload(TransportContext context, int attempt) {
        }
    }
}

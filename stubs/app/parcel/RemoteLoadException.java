// Stands in for the ads SDK's remote-creator load failure (SDK internal, not served).
package app.parcel;

public final class RemoteLoadException extends Exception {
    public RemoteLoadException(String message) {
        super(message);
    }
}

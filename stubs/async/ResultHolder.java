// Stands in for the play-services listener holder (SDK internal, not served).
package async;

public final class ResultHolder {
    public final Object lock = new Object();
    public Callback callback;

    public ResultHolder(Callback callback) {
        this.callback = callback;
    }
}

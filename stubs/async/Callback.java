// Stands in for the play-services failure listener (SDK internal, not served).
package async;

public interface Callback {
    void onFailure(Exception exception);
}

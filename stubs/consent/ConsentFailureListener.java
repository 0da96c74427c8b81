// Stands in for the consent SDK's update-failure listener (SDK internal, not served).
package consent;

public interface ConsentFailureListener {
}

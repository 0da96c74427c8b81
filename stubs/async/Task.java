// Stands in for the play-services task (SDK internal, not served).
package async;

public interface Task {
    Exception getException();
}

// Stands in for the play-services task completion source (not served): keeps the outcome.
package async;

public final class TaskCompletionSource {
    public Object result;
    public Exception exception;

    public void setException(Exception e) {
        exception = e;
    }

    public void setResult(Object value) {
        result = value;
    }
}

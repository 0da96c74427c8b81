// Stands in for the play-services task completion source (not served): keeps the outcome.
package k6;

public final class j_2 {
    public Object result;
    public Exception exception;

    public void c(Exception e) {
        exception = e;
    }

    public void d(Object value) {
        result = value;
    }
}

// Stands in for the measurement SDK's event interceptor (SDK internal, not served).
package events;

public interface EventInterceptor {
}

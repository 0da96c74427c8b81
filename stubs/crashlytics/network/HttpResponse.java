// Stands in for the crash-report SDK's HTTP response (SDK internal, not served): a body and a status code.
package crashlytics.network;

public final class HttpResponse {
    public final String body;
    public final int code;

    public HttpResponse(String body, int code) {
        this.body = body;
        this.code = code;
    }
}

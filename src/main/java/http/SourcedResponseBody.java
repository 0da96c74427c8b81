/*
 * An OkHttp response body that reports a fixed media type and length and serves its bytes from the
 * okio Buffer given when it is built.
 */
package http;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public final class SourcedResponseBody extends ResponseBody {
    public final MediaType mediaType;

    public final long contentLength;

    public final okio.BufferedSource source;

    public SourcedResponseBody(long contentLength, MediaType mediaType, okio.Buffer source) {
        this.mediaType = mediaType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public final long contentLength() {
        return contentLength;
    }

    @Override
    public final MediaType contentType() {
        return mediaType;
    }

    @Override
    public final okio.BufferedSource source() {
        // Returns the same buffer on every call, so bytes read once are gone for later reads.
        return source;
    }
}

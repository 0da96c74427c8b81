package sc;

import rc.MediaType;
import rc.ResponseBody;

/**
 * Returns the same source on every call, so the body can be read only once.
 */
public final class SourcedResponseBody extends ResponseBody {
    public final MediaType mediaType;

    public final long contentLength;

    public final ed.BufferedSource source;

    public SourcedResponseBody(long contentLength, MediaType mediaType, ed.Buffer source) {
        this.mediaType = mediaType;
        // Reported as given, not checked against the buffer size.
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public final long length() {
        return contentLength;
    }

    @Override
    public final MediaType contentType() {
        return mediaType;
    }

    @Override
    public final ed.BufferedSource source() {
        return source;
    }
}

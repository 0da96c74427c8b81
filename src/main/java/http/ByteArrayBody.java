/*
 * An OkHttp request body over a slice of a byte array, reporting the given media type and the
 * slice length as its content length.
 */
package http;

import okhttp3.MediaType;

public final class ByteArrayBody extends okhttp3.RequestBody {
    public final MediaType mediaType;

    public final int contentLength;

    public final byte[] content;

    public final int offset;

    public ByteArrayBody(int contentLength, int offset, MediaType mediaType, byte[] content) {
        this.mediaType = mediaType;
        this.contentLength = contentLength;
        this.content = content;
        this.offset = offset;
    }

    @Override
    public final long contentLength() {
        return (long) contentLength;
    }

    @Override
    public final MediaType contentType() {
        return mediaType;
    }

    @Override
    public final void writeTo(okio.BufferedSink sink) throws java.io.IOException {
        // Writes content[offset, offset + contentLength) on every call, so the same body can be
        // written more than once.
        sink.write(content, offset, contentLength);
    }
}

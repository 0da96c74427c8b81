package sc;

import rc.MediaType;

public final class ByteArrayBody extends aa.RequestBody {
    public final MediaType mediaType;

    public final int contentLength;

    public final byte[] content;

    public final int offset;

    /**
     * Writes content[offset, offset + contentLength). The range must lie inside content.
     */
    public ByteArrayBody(int contentLength, int offset, MediaType mediaType, byte[] content) {
        this.mediaType = mediaType;
        this.contentLength = contentLength;
        this.content = content;
        this.offset = offset;
    }

    @Override
    public final long length() {
        return (long) contentLength;
    }

    @Override
    public final MediaType contentType() {
        return mediaType;
    }

    @Override
    public final void writeTo(ed.BufferedSink sink) {
        sink.write(content, offset, contentLength);
    }
}

/*
 * Checks two body adapters: a request body over a slice of a byte array and a response body over
 * an okio source. Each must report the length and media type it was given and yield exactly its
 * bytes.
 */
package http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import okhttp3.MediaType;
import okio.Buffer;
import org.junit.Test;

public class BodiesTest {

    private static final MediaType TEXT = MediaType.get("text/plain; charset=utf-8");

    @Test
    public void requestBodyWritesItsSliceOfTheArray() throws Exception {
        // The length is 3 and the offset is 1, so the slice of "abcde" is indexes 1 to 3. The sink
        // must therefore receive "bcd", and contentLength must be 3 rather than the array's 5.
        ByteArrayBody body = new ByteArrayBody(3, 1, TEXT, "abcde".getBytes("UTF-8"));
        assertEquals(3, body.contentLength());
        assertSame(TEXT, body.contentType());
        Buffer sink = new Buffer();
        body.writeTo(sink);
        assertEquals("bcd", sink.readUtf8());
    }

    @Test
    public void responseBodyReadsItsSource() throws Exception {
        SourcedResponseBody body = new SourcedResponseBody(5, TEXT, new Buffer().writeUtf8("hello"));
        assertEquals(5, body.contentLength());
        assertSame(TEXT, body.contentType());
        assertEquals("hello", body.string());
    }
}

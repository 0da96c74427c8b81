/*
 * Tests HttpRequest's URL building and a real GET against the local server. buildUrl form-encodes
 * each value, turns a null value into an empty one, and joins with ? or & depending on the
 * existing query. execute returns the status code and body, and throws FileNotFoundException for a
 * missing path.
 */
package crashlytics.network;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpRequestTest {

    @Test
    public void buildUrlEncodesValuesAndJoinsToAnExistingQuery() throws Exception {
        // LinkedHashMap keeps insertion order, so the expected query lists q before empty.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("q", "tv shows&more");
        params.put("empty", null);
        assertEquals("http://h/p?q=tv+shows%26more&empty=", HttpRequest.buildUrl("http://h/p", params));
        assertEquals("http://h/p?a=1&q=tv+shows%26more&empty=", HttpRequest.buildUrl("http://h/p?a=1", params));
        // A trailing & already on the base is not doubled.
        assertEquals("http://h/p?a=1&q=tv+shows%26more&empty=", HttpRequest.buildUrl("http://h/p?a=1&", params));
        // With no parameters the base comes back unchanged, with no ? appended.
        assertEquals("http://h/p", HttpRequest.buildUrl("http://h/p", Collections.emptyMap()));
    }

    @Test
    public void getReturnsTheServersBodyAndCode() throws Exception {
        LocalServer.startOnce();
        HashMap<String, String> params = new HashMap<>();
        params.put("q", "zz no match");
        HttpResponse response = new HttpRequest("http://localhost:8765/suggest", params).execute();
        assertEquals(200, response.code);
        assertTrue(response.body, response.body.startsWith("[\"zz no match\""));

        // An unknown path makes execute throw rather than return a response with an error code.
        assertThrows(FileNotFoundException.class,
                () -> new HttpRequest("http://localhost:8765/nothing-here", new HashMap()).execute());
    }
}

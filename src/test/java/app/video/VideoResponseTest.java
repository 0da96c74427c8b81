/*
 * Fetches a five-item page of a season's videos from the local test server with OkHttp and parses
 * the JSON body with Gson into VideoResponse. It checks the result flag, the count, the page size
 * and the first VideoItem's title, YouTube id, thumbnail link and duration.
 */
package app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import server.LocalServer;

public class VideoResponseTest {

    @Test
    public void gsonReadsTheServersVideoListIntoTheModels() throws Exception {
        LocalServer.startOnce();
        Request request = new Request.Builder()
                .url("http://localhost:8765/v1/getVideos.php?season_id=1&start-index=1&max-results=5").build();
        VideoResponse list;
        // try-with-resources closes the response after the body has been read once as a string.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            list = new Gson().fromJson(response.body().string(), VideoResponse.class);
        }
        assertTrue(list.getResult());
        // The count is kept as a string and differs from the page size of 5 requested through
        // max-results.
        assertEquals("12", list.getVideoCount());
        assertEquals(5, list.getData().size());
        VideoItem first = list.getData().get(0);
        assertTrue(first.getVideoTitle().startsWith("Family Ties S1 - Episode"));
        assertNotNull(first.getYoutubeId());
        assertTrue(first.getThumbUrl().startsWith("http://localhost:8765/img/"));
        assertTrue(Integer.parseInt(first.getDuration()) > 0);
    }
}

/*
 * Tests the JSON parsing of shows, videos, categories, channels and seasons, using single-quoted
 * JSON that org.json accepts. Shows sort by sort_order ascending, and seasons sort newest first
 * with a "Season " prefix. A missing or empty sort_order sorts as 0, and a video's duration in
 * seconds becomes m:ss. The last test checks through the movie detail screen that each of a
 * movie's videos carries the movie's id.
 */
package mobile.indiatvshowz.http;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import channels.ChannelItem;
import featured.VideoInfo;
import mobile.indiatvshowz.moviesfrag.MovieDetailActivity;
import mobile.indiatvshowz.moviesfrag.MovieDetailActivityTest;

@RunWith(RobolectricTestRunner.class)
public class ContentJsonParserTest {

    @Test
    public void showsComeInTheirOrderWithSeasonsNewestFirstAndWithoutSeasonsNot() throws Exception {
        ArrayList<ChannelItem> shows = ContentJsonParser.parseShows(new JSONArray("["
                + "{'show_id':'7','show_name':'B &amp; C','sort_order':'2','season_count':'2','channel_id':'1','is_new':'1',"
                + "'seasons':[{'season_title':'1','sort_order':'1'},{'season_title':'2','sort_order':'2'}]},"
                + "{'show_id':'8','show_name':'No seasons','sort_order':'0','season_count':'0','channel_id':'1','is_new':'0'},"
                + "{'show_id':'9','show_name':'A','sort_order':'1','season_count':'0','channel_id':'1','is_new':'0','seasons':[]}]"));
        // Show 8 has no seasons key and is left out; show 9 has an empty array and stays, and A
        // (order 1) comes before B & C (order 2).
        assertEquals(2, shows.size());
        assertEquals("A", shows.get(0).title);
        // The &amp; entity in the name is decoded.
        assertEquals("B & C", shows.get(1).title);
        assertEquals(1, shows.get(1).newFlag);
        // The season with sort_order 2 comes first.
        assertEquals("Season 2", shows.get(1).details.get(0).get("season_title"));
    }

    /**
     * Collects one key from each map in list order, so an ordering can be compared as a plain
     * list.
     */
    static List<String> values(ArrayList<HashMap<String, String>> maps, String key) {
        List<String> out = new ArrayList<>();
        for (HashMap<String, String> map : maps) {
            out.add(map.get(key));
        }
        return out;
    }

    @Test
    public void entriesWithoutANumberKeepTheirListWhole() throws Exception {
        // A video without a duration keeps its other fields.
        ArrayList<VideoInfo> videos = ContentJsonParser.parseYoutubeVideos(RuntimeEnvironment.getApplication(), new JSONArray("["
                + "{'video_title':'A','youtube_id':'a1','duration':'','thumb_url':'http://localhost/a.png'},"
                + "{'video_title':'B','youtube_id':'b1','duration':'75','thumb_url':'http://localhost/b.png'}]"));
        assertEquals(2, videos.size());
        assertEquals("http://localhost/a.png", videos.get(0).data.get("thumb_url"));
        // The empty duration is dropped rather than formatted.
        assertEquals(null, videos.get(0).data.get("duration"));
        // 75 seconds is 1 minute 15, shown as 1:15.
        assertEquals("1:15", videos.get(1).data.get("duration"));

        // Categories, channels and seasons without a numeric sort order sort as 0.
        assertEquals(List.of("2", "3", "1"), values(ContentJsonParser.parseCategories(new JSONArray(
                "[{'category_id':'1','sort_order':'2'},{'category_id':'2'},{'category_id':'3','sort_order':'1'}]")), "category_id"));
        // The empty order sorts as 0, before 3.
        assertEquals(List.of("5", "4"), values(ContentJsonParser.parseChannels(new JSONArray(
                "[{'channel_id':'4','sort_order':'3'},{'channel_id':'5','sort_order':''}]")), "channel_id"));
        ArrayList<ChannelItem> shows = ContentJsonParser.parseShows(new JSONArray("["
                + "{'show_id':'7','show_name':'C','sort_order':'1','season_count':'3','channel_id':'1','is_new':'0',"
                + "'seasons':[{'season_title':'1','sort_order':'1'},{'season_title':'X'},{'season_title':'2','sort_order':'2'}]}]"));
        // Orders 1, missing and 2 become 1, 0 and 2, and descending gives 2, 1, X.
        assertEquals(List.of("Season 2", "Season 1", "Season X"), values(shows.get(0).details, "season_title"));
    }

    @Test
    public void theVideosOfAMovieCarryItsId() {
        MovieDetailActivity detail = MovieDetailActivityTest.firstMovie();
        for (VideoInfo video : detail.videoAdapter.items) {
            assertEquals("103", video.data.get("movie_id"));
        }
        // Also checked so the loop cannot pass on an empty list.
        assertEquals(2, detail.videoAdapter.items.size());
    }
}

package mobile.indiatvshowz.http;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        assertEquals(2, shows.size());
        assertEquals("A", shows.get(0).title);
        assertEquals("B & C", shows.get(1).title);
        assertEquals(1, shows.get(1).newFlag);
        assertEquals("Season 2", shows.get(1).details.get(0).get("season_title"));
    }

    @Test
    public void theVideosOfAMovieCarryItsId() {
        MovieDetailActivity detail = MovieDetailActivityTest.firstMovie();
        for (VideoInfo video : detail.listState.items) {
            assertEquals("103", video.data.get("movie_id"));
        }
        assertEquals(2, detail.listState.items.size());
    }
}

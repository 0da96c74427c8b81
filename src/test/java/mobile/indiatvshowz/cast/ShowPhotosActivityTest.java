package mobile.indiatvshowz.cast;

import static app.movies.MoviesTestSupport.open;
import static app.movies.MoviesTestSupport.tapRow;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.moviesfrag.MovieDetailActivity;
import mobile.indiatvshowz.moviesfrag.MovieDetailActivityTest;

@RunWith(RobolectricTestRunner.class)
public class ShowPhotosActivityTest {

    @Test
    public void aPhotoOpensTheViewerAtThatPhoto() {
        MovieDetailActivity detail = MovieDetailActivityTest.firstMovie();
        tapRow(detail.photosList, 1, R.id.castlay);
        ShowPhotosActivity viewer = open(detail, ShowPhotosActivity.class);
        assertEquals(3, viewer.pager.getAdapter().getCount());
        assertEquals(1, viewer.pager.getCurrentItem());
    }
}

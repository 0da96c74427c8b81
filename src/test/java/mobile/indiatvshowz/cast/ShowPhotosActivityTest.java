/*
 * Checks that tapping the second photo in a movie's photo strip starts the photo viewer, and that
 * the viewer then pages over the movie's three photos starting at index 1.
 */
package mobile.indiatvshowz.cast;

import static app.movies.MoviesTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.moviesfrag.MovieDetailActivity;
import mobile.indiatvshowz.moviesfrag.MovieDetailActivityTest;

@RunWith(RobolectricTestRunner.class)
public class ShowPhotosActivityTest {

    @Test
    public void aPhotoOpensTheViewerAtThatPhoto() {
        MovieDetailActivity detail = MovieDetailActivityTest.firstMovie();
        tapRow(detail.photosList, 1, R.id.castlay);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowPhotosActivity.class.getName(), next.getComponent().getClassName());
        // The captured Intent is replayed into a viewer built by Robolectric, so the extras the
        // detail screen sent are what position the pager.
        ActivityController<ShowPhotosActivity> opened = Robolectric.buildActivity(ShowPhotosActivity.class, next).setup();
        ShowPhotosActivity viewer = opened.get();
        assertEquals(3, viewer.pager.getAdapter().getCount());
        assertEquals(1, viewer.pager.getCurrentItem());
        // Closed, so that no later test lays out this movie's pager.
        opened.destroy();
    }
}

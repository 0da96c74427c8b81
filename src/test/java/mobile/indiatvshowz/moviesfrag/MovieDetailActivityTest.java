/*
 * Tests the movie detail screen through helpers that start the main screen, tap a row's view, open
 * the activity it started and wait on the looper. firstMovie reaches the detail from the movies
 * tab and is shared with the parser test. The test covers the title and info text, the cast and
 * photo links, video playback and the row sheet. All steps share the PlaybackQueue singleton and
 * the detail's lists, so each later check depends on the state the earlier ones left.
 */
package mobile.indiatvshowz.moviesfrag;

import static app.movies.MoviesTestSupport.await;
import static app.movies.MoviesTestSupport.moviesTab;
import static app.movies.MoviesTestSupport.open;
import static app.movies.MoviesTestSupport.start;
import static app.movies.MoviesTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import mobile.indiatvshowz.R;
import mobile.indiatvshowz.cast.ActorDetailActivity;
import mobile.indiatvshowz.cast.ShowPhotosActivity;
import mobile.indiatvshowz.desivideos.MainActivity;
import mobile.indiatvshowz.videoplayer.VideoPlayerActivity;
import playback.PlaybackQueue;

@RunWith(RobolectricTestRunner.class)
public class MovieDetailActivityTest {

    /** The detail screen of the newest movie, opened from the movies tab. */
    public static MovieDetailActivity firstMovie() {
        MainActivity main = start();
        tapRow(moviesTab(main).recyclerView, 0, R.id.movielay);
        MovieDetailActivity detail = open(main, MovieDetailActivity.class);
        // videoAdapter stays null until the videos have loaded; the wait returns once it is set.
        await(() -> detail.videoAdapter);
        return detail;
    }

    @Test
    public void theMovieDetailShowsItsCastPhotosAndVideos() {
        MovieDetailActivity detail = firstMovie();
        assertEquals("Broken Garden", detail.getSupportActionBar().getTitle());
        assertTrue(detail.infoView.getText().toString().contains("Cast: Aarav Devraj, Meera Santhal, Isha Varmani\nDirector: Padma Iyengar"));

        tapRow(detail.castList, 2, R.id.castlay);
        ActorDetailActivity artist = open(detail, ActorDetailActivity.class);
        // Cast row 2 opens the artist screen with m_id "4".
        assertEquals("4", artist.getIntent().getStringExtra("m_id"));
        // Back from the artist (five photos), the movie's three photos are shown again.
        await(() -> artist.mainView.getVisibility() == View.VISIBLE);
        // Resuming the detail by hand plays the part of returning from the artist screen, which
        // the photo checks below depend on.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);

        tapRow(detail.photosList, 2, R.id.castlay);
        // A photo row opens the viewer at its own position, and the poster opens it at 0.
        assertEquals(2, shadowOf(detail).getNextStartedActivity().getIntExtra("index", -1));
        detail.posterView.performClick();
        Intent cover = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowPhotosActivity.class.getName(), cover.getComponent().getClassName());
        assertEquals(0, cover.getIntExtra("index", -1));
        // A newly built adapter counts 3, so the photo list it reads is shared and holds the
        // movie's three photos again after the resume.
        assertEquals(3, new ShowPhotosActivity.PhotoPagerAdapter().getCount());

        tapRow(detail.videosList, 1, R.id.video_item);
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Tapping video row 1 makes its video the queue's current item.
        assertEquals("vid00000222", PlaybackQueue.getInstance().current.data.get("youtube_id"));
        // Play all restarts the queue at index 0 with both videos, the first one current.
        detail.playAllButton.performClick();
        assertEquals(0, PlaybackQueue.getInstance().index);
        assertEquals(2, PlaybackQueue.getInstance().queue.size());
        assertEquals("vid00000172", PlaybackQueue.getInstance().current.data.get("youtube_id"));

        // The row's sheet offers the playlist, not this movie's detail again.
        tapRow(detail.videosList, 1, R.id.add_playlist);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Broken Garden - Title Song", ((TextView) sheet.findViewById(R.id.tv_video_name)).getText().toString());
        assertEquals(View.GONE, sheet.findViewById(R.id.btn_movie_detail).getVisibility());
        sheet.findViewById(R.id.btn_add_to_playlist).performClick();
        // Adding to the playlist leaves the current item unchanged.
        assertEquals("vid00000222", PlaybackQueue.getInstance().current.data.get("youtube_id"));
    }
}

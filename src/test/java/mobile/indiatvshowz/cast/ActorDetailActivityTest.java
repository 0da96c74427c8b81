/*
 * Drives the artist screen under Robolectric, entering from the celebs grid. It covers the header
 * fields, where taps in the photo, video and film strips lead, the "view all" lists and their
 * paging, the photo strip while scrolled, and how loading ends for an unknown id. The
 * PlaybackQueue and RemoteConfig singletons are shared across screens, and the nativeAds flag is
 * set back to 0 after each use.
 */
package mobile.indiatvshowz.cast;

import static app.movies.MoviesTestSupport.await;
import static app.movies.MoviesTestSupport.open;
import static app.movies.MoviesTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ads.RemoteConfig;
import app.movies.FilmAdapter;
import mobile.indiatvshowz.R;
import mobile.indiatvshowz.moviesfrag.MovieDetailActivity;
import mobile.indiatvshowz.videoplayer.VideoPlayerActivity;
import playback.PlaybackQueue;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class ActorDetailActivityTest {

    @Test
    public void theArtistShowsHisLifePhotosVideosAndFilms() {
        CastActivity celebs = CastActivityTest.celebs();
        tapRow(celebs.recyclerView, 0, R.id.castlay);
        ActorDetailActivity artist = open(celebs, ActorDetailActivity.class);
        // The fields are filled asynchronously, so nothing is read until the main view has become
        // visible.
        await(() -> artist.mainView.getVisibility() == View.VISIBLE);
        assertEquals("Aarav Devraj", artist.actorNameView.getText().toString());
        assertEquals("14 February, 1984 in Pune", artist.birthPlaceView.getText().toString());
        assertEquals("Stage actor who moved to films and leads family dramas.", artist.biographyView.getText().toString());
        assertEquals(4, artist.photosList.getAdapter().getItemCount());
        assertNotNull(await(() -> artist.posterView.getDrawable()));

        tapRow(artist.photosList, 3, R.id.castlay);
        // A photo tap sends its row position as the "index" extra, so row 3 sends 3. A poster
        // click opens the viewer at 0.
        assertEquals(3, shadowOf(artist).getNextStartedActivity().getIntExtra("index", -1));
        artist.posterView.performClick();
        assertEquals(0, shadowOf(artist).getNextStartedActivity().getIntExtra("index", -1));

        // The strip's videos are the queue.
        tapRow(artist.videosList, 2, R.id.video_item);
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(artist).getNextStartedActivity().getComponent().getClassName());
        // Tapping the strip's third video makes the strip's six videos the queue, with index 2
        // pointing at the tapped row.
        assertEquals(2, PlaybackQueue.getInstance().index);
        assertEquals(6, PlaybackQueue.getInstance().queue.size());

        tapRow(artist.filmsList, 1, R.id.movielay);
        Intent film = shadowOf(artist).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), film.getComponent().getClassName());
        // The expected id is read from the adapter's own list at the tapped position, so the extra
        // is checked against the data rather than a fixed value.
        assertEquals(((FilmAdapter) artist.filmsList.getAdapter()).films.get(1).getMovieId(), film.getStringExtra("m_id"));
        // Back from the film (three photos), the artist's poster opens the artist's four photos.
        MovieDetailActivity movie = Robolectric.buildActivity(MovieDetailActivity.class, film).setup().get();
        // Waiting for the movie's video adapter lets the movie's load, with its three photos,
        // finish before returning to the artist.
        await(() -> movie.videoAdapter);
        // The resume stands in for coming back from the film. After it, a pager adapter built with
        // no arguments must count the artist's four photos, not the movie's three.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(artist);
        artist.posterView.performClick();
        assertEquals(ShowPhotosActivity.class.getName(), shadowOf(artist).getNextStartedActivity().getComponent().getClassName());
        assertEquals(4, new ShowPhotosActivity.PhotoPagerAdapter().getCount());

        // "View all" lists every film and every video of the artist.
        artist.viewAllFilmsView.performClick();
        FilmsActivity films = open(artist, FilmsActivity.class);
        // 17 is the artist's full film count, reached as later pages arrive, so row 16 is the last
        // film.
        await(() -> films.items.size() == 17);
        tapRow(films.recyclerView, 16, R.id.movielay);
        assertEquals(MovieDetailActivity.class.getName(), shadowOf(films).getNextStartedActivity().getComponent().getClassName());
        // With ads on, a page with nothing past the last film puts its ad slot at the end; an error
        // answer (an artist the server no longer has) keeps the list, hides the footer and lets the
        // next scroll ask again.
        RemoteConfig.getInstance().nativeAds = 1;
        // The artist's 17 films plus one ad slot make the 18 rows awaited next.
        films.new LoadMoviesTask(films.startIndex).execute();
        await(() -> films.items.size() == 18);
        RemoteConfig.getInstance().nativeAds = 0;
        // The unknown id, the cleared canLoadMore flag and the visible footer set up the error
        // case. The wait below ends only once the failed load turns canLoadMore back on.
        films.actorId = "999";
        films.canLoadMore = false;
        films.progressLayout.setVisibility(View.VISIBLE);
        films.new LoadMoviesTask(films.startIndex).execute();
        await(() -> films.canLoadMore);
        assertEquals(View.GONE, films.progressLayout.getVisibility());
        assertEquals(18, films.items.size());

        artist.viewAllVideosView.performClick();
        VideosActivity videos = open(artist, VideosActivity.class);
        // The full list has 21 videos against the strip's 6, and tapping row 20 makes all 21 the
        // playback queue.
        await(() -> videos.videos.size() == 21);
        videos.onItemClick(20);
        assertEquals(VideoPlayerActivity.class.getName(), shadowOf(videos).getNextStartedActivity().getComponent().getClassName());
        assertEquals(21, PlaybackQueue.getInstance().queue.size());
    }

    @Test
    public void aPhotoStripScrolledToItsEndShowsEachPhotoWhole() {
        CastActivity celebs = CastActivityTest.celebs();
        tapRow(celebs.recyclerView, 3, R.id.castlay);
        ActorDetailActivity artist = open(celebs, ActorDetailActivity.class);
        await(() -> artist.mainView.getVisibility() == View.VISIBLE);
        assertEquals(5, artist.photosList.getAdapter().getItemCount());
        // In a narrow strip the row that held the (hidden) cover photo comes back for a later photo.
        artist.photosList.measure(View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        artist.photosList.layout(0, 0, 60, 200);
        for (int step = 0; step < 20; step++) {
            artist.photosList.scrollBy(30, 0);
            for (int c = 0; c < artist.photosList.getChildCount(); c++) {
                View photo = artist.photosList.getChildAt(c);
                // Position 0 is left out of the check. Every photo after it must be laid out with
                // a width and have its border shown.
                if (artist.photosList.getChildAdapterPosition(photo) > 0) {
                    assertTrue(photo.getWidth() > 0);
                    assertEquals(View.VISIBLE, photo.findViewById(R.id.iv_border).getVisibility());
                }
            }
        }
    }

    @Test
    public void anUnknownArtistOrMovieTakesTheLoaderDown() {
        // Both screens are built straight from an Intent carrying the unknown id 999, not reached
        // through the helpers used above, so LocalServer.startOnce is called first.
        LocalServer.startOnce();
        ActorDetailActivity artist = Robolectric.buildActivity(ActorDetailActivity.class, new Intent().putExtra("m_id", "999")).setup().get();
        MovieDetailActivity movie = Robolectric.buildActivity(MovieDetailActivity.class, new Intent().putExtra("m_id", "999")).setup().get();
        // Both progress dialogs must close even though loading fails. Only the movie screen's
        // failure is checked, through its toast text.
        await(() -> !artist.progressDialog.isShowing() && !movie.progressDialog.isShowing());
        assertEquals("This movie could not be loaded.", ShadowToast.getTextOfLatestToast());
    }
}

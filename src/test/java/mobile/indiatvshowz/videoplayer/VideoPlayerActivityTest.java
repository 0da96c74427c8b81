/*
 * Exercises the video player with the YouTube view's player replaced by a dynamic proxy that
 * records each id passed to loadVideo, so playback order can be checked without a WebView. play()
 * starts at the main screen, taps a featured row, builds the player activity from the recorded
 * intent and hands it the proxy through onReady. Because loaded is static, play() clears it so
 * each test reads only its own loads. The tests cover queue navigation, related videos, automatic
 * advance, the controls loop across pause and resume, a failing stream page, the interstitial
 * shown on back, and orientation changes. Singletons such as PlaybackQueue, RemoteConfig and
 * InterstitialManager carry state between tests, so the ad test restores its settings in a finally
 * block.
 */
package mobile.indiatvshowz.videoplayer;

import static android.os.Looper.getMainLooper;
import static featured.AppStart.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TableLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import java.lang.reflect.Proxy;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import app.ads.InterstitialLoadListener;
import app.ads.InterstitialManager;
import app.ads.RemoteConfig;
import app.support.AutoRotateListener;

import featured.AppStart;
import featured.FeaturedFragment;
import mobile.indiatvshowz.R;
import mobile.indiatvshowz.desivideos.MainActivity;
import mobile.indiatvshowz.utility.Globals;
import mobile.indiatvshowz.utility.OrientationManager;
import playback.PlaybackQueue;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    /** The ids the YouTube view was asked to load (its WebView never loads here). */
    static final List<String> loaded = new ArrayList<>();

    /** A ready player standing in for the YouTube view's own. */
    static final YouTubePlayer ready = (YouTubePlayer) Proxy.newProxyInstance(YouTubePlayer.class.getClassLoader(), new Class<?>[] {YouTubePlayer.class},
            (proxy, method, args) -> method.getName().equals("loadVideo") && loaded.add((String) args[0]) ? null : null);

    /** The app's start with the Featured tab, after a first answer of the server (which can be slow). */
    public static MainActivity start() throws Exception {
        LocalServer.startOnce();
        // Reading one response from the local server before the app starts means the server has
        // already answered once when the app's own first request goes out.
        new URL("http://localhost:8765/v1/getLanguageList.php").openStream().close();
        return AppStart.main();
    }

    /** From the app's start: taps a featured row's video (or its "Play all") and opens the player it starts. */
    public static VideoPlayerActivity play(MainActivity main, int row, int video) {
        TableLayout table = ((FeaturedFragment) AppStart.shown(main)).rootView.findViewById(R.id.amazingListView);
        View rowView = table.getChildAt(row);
        // A negative video index taps the row's "Play all" instead of a single video.
        if (video < 0) {
            rowView.findViewById(R.id.txt_playall).performClick();
        } else {
            RecyclerView list = rowView.findViewById(R.id.subListview);
            // The horizontal list is laid out so that getChildAt(video) returns a view.
            AppStart.layout(list);
            list.getChildAt(video).findViewById(R.id.feature_item).performClick();
        }
        Intent started = shadowOf(main).getNextStartedActivity();
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, started).setup().get();
        // Any load recorded while the activity was set up is dropped, so loaded starts with the
        // loads that follow onReady.
        loaded.clear();
        player.youTubePlayerListener.onReady(ready);
        return player;
    }

    static String id(int i) {
        // id(i) reads the queue as it stands now. After a related video is tapped, the same index
        // names a video in the related list.
        return PlaybackQueue.getInstance().queue.get(i).data.get("youtube_id");
    }

    @Test
    public void aFeaturedVideoPlaysWithItsQueueDetailsAndRelatedVideos() throws Exception {
        VideoPlayerActivity player = play(start(), 1, 1);
        // A single video tapped in row 1 queues the row's 15 videos, with the tapped one, id(1),
        // loaded first.
        assertEquals(15, PlaybackQueue.getInstance().queue.size());
        String first = id(1);
        assertEquals(List.of(first), loaded);
        // A video tapped alone stops at its end.
        player.youTubePlayerListener.onStateChange(ready, PlayerConstants.PlayerState.ENDED);
        assertEquals(List.of(first), loaded);
        assertEquals("Family Ties S2 - Episode 39", player.headingView.getText().toString());
        assertEquals("Family Ties S2 - Episode 39", player.titleView.getText().toString());
        assertEquals(List.of("22:22", "155K views", "Apr 24, 2024"), List.of(player.durationView.getText().toString(),
                player.viewCountView.getText().toString(), player.uploadDateView.getText().toString()));

        // The related videos of this one arrive and their tab shows; one tapped plays on the same
        // player, with the related list as the queue.
        await(() -> player.contentSwitcher.getDisplayedChild() == 1);
        assertEquals("Family Ties S2 - Episode 37", player.relatedVideos.get(2).data.get("video_title"));
        // An episode's sheet offers no movie detail.
        player.relatedAdapter.getView(2, null, player.relatedListView).findViewById(R.id.btn_Addto).performClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.btn_movie_detail).getVisibility());
        ShadowDialog.getLatestDialog().cancel();
        // Tapping related row 2 makes the related list the queue and loads its entry 2, then
        // switches back to the details child.
        player.relatedListView.performItemClick(null, 2, 2);
        assertEquals(List.of(first, id(2)), loaded);
        assertEquals("Family Ties S2 - Episode 37", player.titleView.getText().toString());
        assertEquals(player.relatedVideos, PlaybackQueue.getInstance().queue);
        assertEquals(0, player.contentSwitcher.getDisplayedChild());

        // Previous and next move through the queue and grey out at its ends.
        player.previousButton.performClick();
        player.previousButton.performClick();
        player.previousButton.performClick();
        assertEquals(List.of(first, id(2), id(1), id(0)), loaded);
        assertFalse(player.previousButton.isEnabled());
        // From index 0, next loads id(1) as the fifth recorded load.
        player.nextButton.performClick();
        assertEquals(id(1), loaded.get(4));
        assertTrue(player.previousButton.isEnabled() && player.nextButton.isEnabled());
        // From index 1, 29 presses reach index 30, the last one, and the 30th press loads nothing:
        // 5 + 29 = 34 loads.
        for (int i = 0; i < 30; i++) {
            player.nextButton.performClick();
        }
        assertEquals(id(30), loaded.get(loaded.size() - 1));
        assertEquals(34, loaded.size());
        assertFalse(player.nextButton.isEnabled());

        player.shareButton.performClick();
        // The share button starts a chooser, and the send intent it wraps travels as EXTRA_INTENT.
        Intent share = shadowOf(player).getNextStartedActivity();
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(player.titleView.getText().toString(), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://localhost:8765/watch?v=" + id(30), send.getStringExtra(Intent.EXTRA_TEXT));
        player.watchOnYoutubeButton.performClick();
        Intent youtube = shadowOf(player).getNextStartedActivity();
        assertEquals("http://www.youtube.com/watch?v=" + id(30), youtube.getDataString());

        player.backLayout.performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void playAllGoesOnAtTheEndOfEachVideo() throws Exception {
        // "Play all" starts at the first queue entry.
        VideoPlayerActivity player = play(start(), 1, -1);
        assertEquals(List.of(id(0)), loaded);
        player.youTubePlayerListener.onStateChange(ready, PlayerConstants.PlayerState.ENDED);
        // The PAUSED change between the two ENDED changes advances nothing. Only each ENDED loads
        // the next id, giving id(0), id(1), id(2).
        player.youTubePlayerListener.onStateChange(ready, PlayerConstants.PlayerState.PAUSED);
        player.youTubePlayerListener.onStateChange(ready, PlayerConstants.PlayerState.ENDED);
        assertEquals(List.of(id(0), id(1), id(2)), loaded);
        assertEquals("Family Ties S2 - Episode 38", player.titleView.getText().toString());

        // Paused, the player stops its 100 ms controls loop; resumed, it runs one again.
        await(() -> player.contentSwitcher.getDisplayedChild() == 1);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(player);
        // After the pause, one simulated second runs anything already due. A next task time of
        // ZERO then means nothing is left scheduled on the main looper.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(player);
        // After the resume, a scheduled task appears again.
        await(() -> !Duration.ZERO.equals(shadowOf(getMainLooper()).getNextScheduledTaskTime()));
    }

    @Test
    public void aStreamPageThatFailsToLoadLeavesThePlayerRunning() throws Exception {
        VideoPlayerActivity player = play(start(), 1, 0);
        // The error moves on to mode 2, whose stream page the server does not have (404).
        ((Globals) player.getApplication()).entryMap.put("lb_youtube_url", player.getString(R.string.ServerName) + "v1/noSuchPage.php?video_id=");
        PlaybackQueue.getInstance().streamMode = 1;
        player.onError(null, 1, 0);
        // settle gives the failing request time to finish. The player switcher still shows child 1
        // and the activity keeps running.
        AppStart.settle(2000);
        assertEquals(1, player.playerSwitcher.getDisplayedChild());
        assertFalse(player.isFinishing());
    }

    @Test
    public void backLeavesAfterTheInterstitialItShows() throws Exception {
        VideoPlayerActivity player = play(start(), 1, 0);
        // This local subclass counts its show calls and keeps the callback, so the test can
        // dismiss the ad itself.
        class ShownAd extends InterstitialAd {
            FullScreenContentCallback callback;
            int shows;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                shows++;
            }
        }
        ShownAd ad = new ShownAd();
        // Passing the ad to the load listener hands it to the InterstitialManager singleton as if
        // it had loaded.
        new InterstitialLoadListener(InterstitialManager.getInstance()).onAdLoaded(ad);
        // Type 1 makes back show the interstitial. The finally block sets it back to 0 and drops
        // the ad, so later tests start without one.
        RemoteConfig.getInstance().interstitialAdvtType = 1;
        try {
            player.onBackPressed();
            assertEquals(1, ad.shows);
            assertFalse(player.isFinishing());
            // The activity finishes only once the ad is dismissed, not when back is pressed.
            ad.callback.onAdDismissedFullScreenContent();
            assertTrue(player.isFinishing());
        } finally {
            RemoteConfig.getInstance().interstitialAdvtType = 0;
            InterstitialManager.getInstance().interstitial = null;
        }
    }

    /** An accelerometer reading. */
    static SensorEvent tilt(float x, float y) {
        // The values are x, y and z, with z always 0. Gravity of 9.8 along y reads as an upright
        // phone, and -9 along x as one turned on its side.
        return SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {x, y, 0f}).build();
    }

    @Test
    public void turningThePhoneTurnsThePlayerAndATapShowsItsControls() throws Exception {
        VideoPlayerActivity player = play(start(), 1, 0);
        // The sideways reading asks for sensor landscape and hides the details and header.
        OrientationManager.instance.sensorListener.onSensorChanged(tilt(-9f, 0f));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
        assertEquals(View.GONE, player.detailLayout.getVisibility());
        assertEquals(View.GONE, player.headerLayout.getVisibility());
        OrientationManager.instance.sensorListener.onSensorChanged(tilt(0f, 9.8f));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, player.getRequestedOrientation());
        assertEquals(View.VISIBLE, player.detailLayout.getVisibility());

        // With the system's auto-rotate on, turning past 90 degrees turns the player too.
        Settings.System.putInt(player.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        AutoRotateListener.instance.onOrientationChanged(10);
        AutoRotateListener.instance.onOrientationChanged(95);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());

        // A tap on the local video shows its controls, whose full-screen button turns back.
        player.videoView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(player.mediaController.showing);
        player.mediaController.fullscreenView.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, player.getRequestedOrientation());
        assertEquals(View.VISIBLE, player.headerLayout.getVisibility());
    }
}

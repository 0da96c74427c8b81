/*
 * Runs DispatchRunnable in two kinds. Kind 0 takes a ReportQueue and a latch. Kind 1 takes a
 * PlayerBridge and a player state that it passes to the bridge's listeners.
 */
package transport.tasks;

import android.app.Application;

import static org.junit.Assert.assertEquals;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import player.listeners.AbstractPlayerListener;
import player.listeners.YouTubePlayerListener;

import youtubeplayer.PlayerBridge;
import datatransport.TransportContext;
import datatransport.TransportImpl;

/**
 * Robolectric builds the plain platform Application here instead of the manifest's, so no app
 * start-up code runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DispatchRunnableTest {

    @Test
    public void kindZeroSendsAndReleasesTheWaiterOtherKindsPassTheStateOn() {
        CountDownLatch latch = new CountDownLatch(1);
        new DispatchRunnable(new ReportQueue(new TransportImpl<>(new TransportContext(datatransport.Priority.DEFAULT))), 0, latch).run();
        // Running kind 0 counts the latch down once, which releases any thread waiting on it.
        assertEquals(0, latch.getCount());

        // The proxy answers every call with null, because the test only compares the player's
        // identity.
        YouTubePlayer player = (YouTubePlayer) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {YouTubePlayer.class}, (p, method, args) -> null);
        List<String> seen = new ArrayList<>();
        YouTubePlayerListener listener = new AbstractPlayerListener() {
            @Override
            public void onStateChange(YouTubePlayer youTubePlayer, PlayerState state) {
                seen.add((youTubePlayer == player) + " " + state);
            }
        };
        PlayerBridge bridge = new PlayerBridge(new PlayerBridge.Owner() {
            @Override
            public Collection<YouTubePlayerListener> getListeners() {
                // The same listener is listed twice, so two entries in seen show that the bridge
                // calls every entry of the collection, duplicates included.
                return List.of(listener, listener);
            }

            @Override
            public YouTubePlayer getInstance() {
                return player;
            }
        });
        // Kind 1 hands PLAYING to each listener together with the bridge owner's player.
        new DispatchRunnable(bridge, 1, PlayerState.PLAYING).run();
        assertEquals(List.of("true PLAYING", "true PLAYING"), seen);
    }
}

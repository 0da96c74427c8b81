package transport.tasks;

import android.database.SQLException;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

import s8.b0_2;

import v3.f_2;

import v9.PlayerBridge;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;

import player.listeners.YouTubePlayerListener;

import y3.j_2;
import y3.u_2;
import y3.w_2;

/**
 * What this does depends on kind. Kind 0 forces a dispatch on a d_2 target and releases a
 * CountDownLatch argument. Any other kind passes a PlayerState argument to the listeners of a
 * PlayerBridge target's owner. Types that do not match kind make the casts throw
 * ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                {
                    d_2 transportDispatcher = (d_2) obj2;
                    CountDownLatch countDownLatch = (CountDownLatch) obj;
                    try {
                        f_2<b0_2> transport = transportDispatcher.h;
                        v3.d_2 priority = v3.d_2.HIGHEST;
                        // Only a u_2 transport is dispatched. Anything else logs at level 5
                        // (Log.WARN) and falls through to the countdown.
                        if (transport instanceof u_2) {
                            u_2 transportImpl = (u_2) transport;
                            j_2 backend = transportImpl.a.e(priority);
                            w_2.a().d.a(backend, 1);
                        } else {
                            String tag = c4.a_2.c("ForcedSender");
                            if (Log.isLoggable(tag, 5)) {
                                Log.w(tag,
                                        String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                            }
                        }
                    } catch (SQLException e) {
                        // ignored
                    }
                    // Runs after success, a type mismatch or an SQLException. Any other exception
                    // skips it, and the waiter then times out.
                    countDownLatch.countDown();
                    return;
                }
            default:
                PlayerBridge bridge = (PlayerBridge) obj2;
                PlayerState playerState = (PlayerState) obj;
                PlayerBridge.Owner owner = bridge.owner;
                // Each listener gets owner.getInstance(), not the bridge.
                for (YouTubePlayerListener youTubePlayerListener : owner.getListeners()) {
                    youTubePlayerListener.onStateChange(owner.getInstance(), playerState);
                }
                return;
        }
    }
}

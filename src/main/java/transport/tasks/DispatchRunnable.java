package transport.tasks;

import android.database.SQLException;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

import crashlytics.CrashlyticsReport;

import datatransport.Transport;

import youtubeplayer.PlayerBridge;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;

import player.listeners.YouTubePlayerListener;

import datatransport.TransportContext;
import datatransport.TransportImpl;
import datatransport.TransportRuntime;

/**
 * What this does depends on kind. Kind 0 forces a dispatch on a ReportQueue target and releases a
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
        switch (kind) {
            case 0:
                {
                    ReportQueue transportDispatcher = (ReportQueue) target;
                    CountDownLatch countDownLatch = (CountDownLatch) argument;
                    try {
                        Transport<CrashlyticsReport> transport = transportDispatcher.transport;
                        datatransport.Priority priority = datatransport.Priority.HIGHEST;
                        // Only a TransportImpl transport is dispatched. Anything else logs at level 5
                        // (Log.WARN) and falls through to the countdown.
                        if (transport instanceof TransportImpl) {
                            TransportImpl transportImpl = (TransportImpl) transport;
                            TransportContext backend = transportImpl.context.withPriority(priority);
                            TransportRuntime.getInstance().uploader.upload(backend, 1);
                        } else {
                            String tag = datatransport.Logging.getTag("ForcedSender");
                            if (Log.isLoggable(tag, Log.WARN)) {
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
                PlayerBridge bridge = (PlayerBridge) target;
                PlayerState playerState = (PlayerState) argument;
                PlayerBridge.Owner owner = bridge.owner;
                // Each listener gets owner.getInstance(), not the bridge.
                for (YouTubePlayerListener youTubePlayerListener : owner.getListeners()) {
                    youTubePlayerListener.onStateChange(owner.getInstance(), playerState);
                }
                return;
        }
    }
}

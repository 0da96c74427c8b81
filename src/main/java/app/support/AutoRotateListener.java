/*
 * Switches a video player between portrait and landscape by following the device angle, but only
 * while the system auto-rotate setting is on. Each reading is compared with the previous one in
 * lastAngle. The stored orientation decides which threshold crossing is tested. A crossing pushes
 * the new orientation to the callback and updates the stored state.
 */
package app.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.OrientationEventListener;

import mobile.indiatvshowz.videoplayer.VideoPlayerActivity;

public final class AutoRotateListener extends OrientationEventListener {
    public static AutoRotateListener instance;
    /**
     * Previous usable reading in degrees (0 to 359). It starts at 0, so the first crossing test
     * compares against 0.
     */
    public int lastAngle;
    public final Context context;
    /**
     * Orientation last applied, as a Configuration value. It stays 0 (ORIENTATION_UNDEFINED) until
     * the first usable reading seeds it.
     */
    public int orientation;
    /**
     * Must be a VideoPlayerActivity, because each notification casts it to that type. When it is
     * null, orientation is still tracked but never applied.
     */
    public OrientationCallback callback;

    public AutoRotateListener(Context context) {
        super(context);
        this.context = context;
    }

    public interface OrientationCallback {
    }

    @SuppressLint({"SuspiciousIndentation"})
    @Override
    public final void onOrientationChanged(int currentAngle) {
        // When auto-rotate is off, or the setting is missing and defaults to 0, the reading is
        // ignored and lastAngle keeps its old value.
        if (Settings.System.getInt(
                context.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {

                    // -1 means the device is flat and no angle is known
                    if (currentAngle == ORIENTATION_UNKNOWN)
                        return;

                    // On the first usable reading, adopt the current configuration orientation and
                    // apply it, so the tests below start from a known state.
                    if (orientation == Configuration.ORIENTATION_UNDEFINED) {
                        orientation = context.getResources().getConfiguration().orientation;
                        if (callback != null) {
                                ((VideoPlayerActivity) callback).applyOrientation(orientation);
                        }
                    }
                    // 1 is portrait and 2 is landscape, as in Configuration.orientation
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        // Switch to portrait when the angle drops through 10 (15 then 5, or 359
                        // then 5), or climbs out of 271 to 349 to 350 or above (340 then 355).
                        if (
                                (lastAngle > 10 && currentAngle <= 10) || 
                                ((lastAngle < 350 && lastAngle > 270) &&
                                currentAngle >= 350))
                                {
                                    if (callback != null) {
                                        ((VideoPlayerActivity) callback).applyOrientation(Configuration.ORIENTATION_PORTRAIT);
                                    }
                                    orientation = Configuration.ORIENTATION_PORTRAIT;
                                }
                    }
                    // This test sees the value just set above, but its ranges never match the
                    // angles that caused that switch, so one reading flips the orientation at most
                    // once.
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        // Switch to landscape when the angle rises through 90 into 90 to 269 (80
                        // then 95), or falls through 280 into 181 to 280 (290 then 270).
                        if (
                                (lastAngle < 90 && currentAngle >= 90 && 
                                currentAngle < 270) || 
                                ((lastAngle > 280 && currentAngle <= 280) && currentAngle > 180))
                        {
                            if (callback != null) {
                                ((VideoPlayerActivity) callback).applyOrientation(Configuration.ORIENTATION_LANDSCAPE);
                            }
                            orientation = Configuration.ORIENTATION_LANDSCAPE;
                        }
                    }

                    lastAngle = currentAngle;
                }
    }
}

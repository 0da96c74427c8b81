/*
 * Turns sensor x/y readings into a screen rotation of 0, 90, 180 or 270 degrees and tells weakly
 * held listeners when it changes. SensorListener computes the value and stores it in the shared
 * orientation field. It then calls each live listener with the new value and prunes the dead ones.
 */
package mobile.indiatvshowz.utility;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class OrientationManager {

    public static OrientationManager instance;
    public final SensorManager sensorManager;
    public int orientation = 0;
    public final OrientationManager.SensorListener sensorListener = new OrientationManager.SensorListener();
    /**
     * Holding listeners through WeakReference means one no longer referenced elsewhere is dropped
     * at the next change instead of being kept alive by this list.
     */
    public final ArrayList<WeakReference<OrientationManager.OrientationListener>> listeners = new ArrayList(3);

    public final class SensorListener implements SensorEventListener {
        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            // Maps the x/y readings to a rotation in degrees; ambiguous readings keep the last one
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            OrientationManager orientationManager = OrientationManager.this;
            int orientation = orientationManager.orientation;
            int newOrientation = 0;
            // An |x| below 5 with y above 5 leaves the result at 0. x below -5 with |y| below 5
            // gives 90, |x| below 5 with y below -5 gives 180, and x above 5 with |y| below 5
            // gives 270. For example, x 8 and y 1 gives 270.
            if (!(x < 5.0F) || !(x > -5.0F) || !(y > 5.0F)) {
                if (x < -5.0F && y < 5.0F && y > -5.0F) {
                    newOrientation = 90;
                } else if (x < 5.0F && x > -5.0F && y < -5.0F) {
                    newOrientation = 180;
                } else if (x > 5.0F && y < 5.0F && y > -5.0F) {
                    newOrientation = 270;
                } else {
                    newOrientation = orientation;
                }
            }

            // Listeners are called only on an actual change, and the new value is stored before
            // any of them runs.
            if (orientation != newOrientation) {
                orientationManager.orientation = newOrientation;
                // Cleared references are collected first and removed after the loop, since
                // removing from the list during iteration would throw
                // ConcurrentModificationException.
                ArrayList purgeList = new ArrayList();
                Iterator iterator = orientationManager.listeners.iterator();

                while (iterator.hasNext()) {
                    WeakReference reference = (WeakReference) iterator.next();
                    if (reference.get() == null) {
                        purgeList.add(reference);
                    } else {
                        ((OrientationListener) reference.get()).onRotationChanged(orientationManager.orientation);
                    }
                }

                iterator = purgeList.iterator();

                while (iterator.hasNext()) {
                    orientationManager.listeners.remove(iterator.next());
                }
            }
        }

    }

    public interface OrientationListener {
        void onRotationChanged(int orientation);
    }

    public OrientationManager(Context context) {
        // Looks up the SensorManager through the application context rather than the context that
        // was passed in.
        this.sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);

    }
}

/*
 * Lazily created singleton holding one shared View; getInstance builds the instance on its first
 * call.
 */
package nativeads;

import android.view.View;

public class VideoGridAdViewCache {
    public static VideoGridAdViewCache instance;
    public View view;

    public static VideoGridAdViewCache getInstance() {
        if (instance == null) {
            instance = new VideoGridAdViewCache();
        }
        return instance;
    }
}

/*
 * Static instance slot with one public View field; nothing here assigns them.
 */
package nativeads;

import android.view.View;

public class NativeAdViewCache {

    public static NativeAdViewCache instance;

    public View view;

}

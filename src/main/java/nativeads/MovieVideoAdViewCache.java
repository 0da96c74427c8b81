/*
 * Static instance slot and one View field, both public and unassigned here.
 */
package nativeads;

import android.view.View;

public class MovieVideoAdViewCache {
    public static MovieVideoAdViewCache instance;
    public View view;

}

package nativeads;

import android.view.View;

/**
 * Static holder for one view. instance starts null, and nothing here creates it.
 */
public class AdViewHolderL {
    public static AdViewHolderL instance;
    public View view;

}

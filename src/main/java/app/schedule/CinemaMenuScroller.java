package app.schedule;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Snaps the target row to the top (SNAP_TO_START), used when the cinema menu item scrolls to
 * weekPosition.
 */
public final class CinemaMenuScroller extends LinearSmoothScroller {
    public CinemaMenuScroller(Context activity) {
        super(activity);
    }

    @Override
    public final int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}

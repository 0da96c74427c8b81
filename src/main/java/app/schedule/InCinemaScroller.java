package app.schedule;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Snaps the target row to the top (SNAP_TO_START), used when the in-cinema button scrolls to
 * weekPosition.
 */
public final class InCinemaScroller extends LinearSmoothScroller {
    public InCinemaScroller(Context activity) {
        super(activity);
    }

    @Override
    public final int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}

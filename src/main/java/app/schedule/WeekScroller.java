package app.schedule;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Snaps the target row to the top (SNAP_TO_START), used when the adapter is set up and scrolls to
 * weekPosition.
 */
public final class WeekScroller extends LinearSmoothScroller {
    public WeekScroller(Context activity) {
        super(activity);
    }

    @Override
    public final int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}

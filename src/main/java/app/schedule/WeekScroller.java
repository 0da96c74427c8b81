package app.schedule;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Returns -1 from j(), used when the adapter is set up and scrolls to weekPosition.
 */
public final class WeekScroller extends LinearSmoothScroller {
    public WeekScroller(Context activity) {
        super(activity);
    }

    @Override
    public final int getVerticalSnapPreference() {
        return -1;
    }
}

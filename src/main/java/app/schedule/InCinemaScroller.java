package app.schedule;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Returns -1 from j(), used when the in-cinema button scrolls to weekPosition.
 */
public final class InCinemaScroller extends LinearSmoothScroller {
    public InCinemaScroller(Context activity) {
        super(activity);
    }

    @Override
    public final int getVerticalSnapPreference() {
        return -1;
    }
}

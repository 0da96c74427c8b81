package app.schedule;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Returns -1 from j(), used when the cinema menu item scrolls to weekPosition.
 */
public final class CinemaMenuScroller extends LinearSmoothScroller {
    public CinemaMenuScroller(Context activity) {
        super(activity);
    }

    @Override
    public final int getVerticalSnapPreference() {
        return -1;
    }
}

package app.schedule;

import androidx.fragment.app.u_2;
import androidx.recyclerview.widget.p_2;

/**
 * Returns -1 from j(), used when the in-cinema button scrolls to weekPosition.
 */
public final class InCinemaScroller extends p_2 {
    public InCinemaScroller(u_2 activity) {
        super(activity);
    }

    @Override
    public final int j() {
        return -1;
    }
}

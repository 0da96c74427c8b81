package app.schedule;

import androidx.fragment.app.u_2;
import androidx.recyclerview.widget.p_2;

/**
 * Returns -1 from j(), used when the adapter is set up and scrolls to weekPosition.
 */
public final class WeekScroller extends p_2 {
    public WeekScroller(u_2 activity) {
        super(activity);
    }

    @Override
    public final int j() {
        return -1;
    }
}

package app.schedule;

import androidx.fragment.app.u_2;
import androidx.recyclerview.widget.p_2;

/**
 * Returns -1 from j(), used when the cinema menu item scrolls to weekPosition.
 */
public final class CinemaMenuScroller extends p_2 {
    public CinemaMenuScroller(u_2 activity) {
        super(activity);
    }

    @Override
    public final int j() {
        return -1;
    }
}

package coroutines.internal;

import coroutines.internal.h_2;
import coroutines.internal.i_2;
import coroutines.internal.t0_2;
import coroutines.internal.x0_2;
import coroutines.internal.y0_2;

public final class LinkedJob extends y0_2 {
    public final boolean parentActive;

    /**
     * The job is parented to the given one; parentActive ends up true only if some ancestor
     * reached through the state chain answers true from s().
     */
    public LinkedJob(t0_2 parent) {
        super(true);
        x(parent);
        boolean isActive = true;
        h_2 state = (h_2) y0_2.A.get(this);
        x0_2 node;
        // Only an i_2 state carries a parent link; any other state ends the walk with no handler
        // found.
        if (state instanceof i_2) {
            node = (i_2) state;
        } else {
            node = null;
        }
        if (node != null) {
            // walk up the parent chain looking for a job that handles exceptions
            do {
                y0_2 job = node.m();
                if (job.s()) {
                    this.parentActive = isActive;
                    return;
                }
                h_2 state2 = (h_2) y0_2.A.get(job);
                if (state2 instanceof i_2) {
                    node = (i_2) state2;
                } else {
                    node = null;
                }
            } while (node != null);
        }
        // Reached when no ancestor answered true, so this job reports false from s().
        isActive = false;
        this.parentActive = isActive;
    }

    @Override
    public final boolean s() {
        return this.parentActive;
    }
}

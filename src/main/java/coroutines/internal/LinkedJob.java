package coroutines.internal;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildHandleNode;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobNode;
import kotlinx.coroutines.JobSupport;

public final class LinkedJob extends JobSupport {
    public final boolean parentActive;

    /**
     * The job is parented to the given one; parentActive ends up true only if some ancestor
     * reached through the state chain answers true from getHandlesException().
     */
    public LinkedJob(Job parent) {
        super(true);
        initParentJob(parent);
        boolean isActive = true;
        ChildHandle state = getParentHandle$kotlinx_coroutines_core();
        JobNode node;
        // Only a ChildHandleNode state carries a parent link; any other state ends the walk with no handler
        // found.
        if (state instanceof ChildHandleNode) {
            node = (ChildHandleNode) state;
        } else {
            node = null;
        }
        if (node != null) {
            // walk up the parent chain looking for a job that handles exceptions
            do {
                JobSupport job = node.getJob();
                if (job.getHandlesException$kotlinx_coroutines_core()) {
                    this.parentActive = isActive;
                    return;
                }
                ChildHandle state2 = job.getParentHandle$kotlinx_coroutines_core();
                if (state2 instanceof ChildHandleNode) {
                    node = (ChildHandleNode) state2;
                } else {
                    node = null;
                }
            } while (node != null);
        }
        // Reached when no ancestor answered true, so this job reports false from getHandlesException().
        isActive = false;
        this.parentActive = isActive;
    }

    @Override
    public final boolean getHandlesException$kotlinx_coroutines_core() {
        return this.parentActive;
    }
}

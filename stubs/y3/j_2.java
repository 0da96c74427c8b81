// Stands in for the data-transport SDK's transport context (SDK internal, not served): a backend and a priority.
package y3;

import v3.d_2;

public final class j_2 {
    public final d_2 priority;

    public j_2(d_2 priority) {
        this.priority = priority;
    }

    public j_2 e(d_2 newPriority) {
        return new j_2(newPriority);
    }
}

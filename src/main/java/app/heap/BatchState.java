package app.heap;

import context.ExecutionContext;
import runtime.ContextElement;

public final class BatchState {
    public int count;
    public final Object[] values;
    public final ContextElement<Object>[] slots;
    public final ExecutionContext owner;

    /**
     * values and slots are created with the same length. count starts at zero.
     */
    public BatchState(ExecutionContext owner, int size) {
        this.owner = owner;
        this.values = new Object[size];
        @SuppressWarnings("unchecked")
        ContextElement<Object>[] arr = (ContextElement<Object>[]) new ContextElement[size];
        this.slots = arr;
    }
}

/*
 * Holds parallel arrays of ThreadContextElement slots and Object values, sized once at
 * construction, plus a count and the CoroutineContext they belong to.
 */
package app.heap;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public final class ThreadContextState {
    public int count;
    public final Object[] values;
    public final ThreadContextElement<Object>[] slots;
    public final CoroutineContext owner;

    /**
     * Both arrays get the same length, size, and start empty; count starts at zero.
     */
    public ThreadContextState(CoroutineContext owner, int size) {
        this.owner = owner;
        this.values = new Object[size];
        @SuppressWarnings("unchecked")
        ThreadContextElement<Object>[] arr = (ThreadContextElement<Object>[]) new ThreadContextElement[size];
        this.slots = arr;
    }
}

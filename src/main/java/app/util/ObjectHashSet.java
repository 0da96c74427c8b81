/*
 * Keeps distinct objects in an open-addressing table whose capacity is a power of two. Each object
 * goes to a scrambled hash slot, and a collision probes forward slot by slot. add skips elements
 * already present and doubles the table once size reaches three quarters of capacity.
 * removeAndShift empties a slot and pulls later members of the same cluster back, so probes still
 * find them.
 */
package app.util;

public final class ObjectHashSet<T> {

    public int mask;

    public int size;
    
    public int threshold;

    public T[] table;

    /**
     * Constructs a new {@code ObjectHashSet} instance.
     */
    public ObjectHashSet() {
        // 32 minus the 28 leading zeros of 15 is 4, so capacity is 16, mask is 15 and threshold is
        // 12.
        int capacity = 1 << (32 - Integer.numberOfLeadingZeros(15));
        mask = capacity -1;
        threshold = (int) (capacity * 0.75f);
        table = (T[]) new Object[capacity];
    }

    public final void add(Object o) {
        T[] table = this.table;
        int mask = this.mask;
        // Multiplying by a fixed odd constant and folding in the upper 16 bits spreads the hashes
        // before masking; a null argument throws NullPointerException at hashCode.
        int hash = o.hashCode() * -1640531527;
        int index = (hash ^ hash >>> 16) & mask;
        T toInsert = table[index];
        if (toInsert != null) {
            if (toInsert.equals(o)) {
                return;
            }
            // linear probing until a free slot or an equal element is found
            do {
                index = (index + 1) & mask;
                toInsert = table[index];
                if (toInsert == null) {
                    break;
                } else {
                    if (toInsert.equals(o)) {
                        return;
                    }
                }
            } while (true);
        }
        table[index] = (T) o;
        int size = this.size + 1;
        this.size = size;
        // For example, the 12th distinct add on a 16-slot table grows it to 32 slots with
        // threshold 24; this limit also keeps at least one slot empty, so the probe loops end.
        if (size >= threshold) {
            // double the table and reinsert every element
            T[] oldTable = this.table;
            int oldCapacity = oldTable.length;
            int newCapacity = oldCapacity << 1;
            int newMask = newCapacity -1;
            Object[] newTable = new Object[newCapacity];
            // The old table is scanned from its end, skipping nulls, until all size entries have
            // moved; no equality checks are needed because the entries are already distinct.
            while (size-- != 0) {
                do {
                    oldCapacity--;
                    toInsert = oldTable[oldCapacity];
                } while (toInsert == null);

                int newHash = toInsert.hashCode() * -1640531527;
                int newIndex = (newHash ^ newHash >>> 16) & newMask;
                if (newTable[newIndex] != null) {
                    do {
                        newIndex = (newIndex + 1) & newMask;
                    } while (newTable[newIndex] != null);
                }

                newTable[newIndex] = toInsert;
            }
            this.mask = newMask;
            this.threshold = (int) (newCapacity * 0.75f);
            this.table = (T[]) newTable;
        }
    }

    /**
     * start must be the slot of the element being removed, for the given table and mask. Example
     * with mask 15 and the gap at 3: an entry at 4 whose home is 4 stays, while an entry at 5
     * whose home is 2 moves to 3 and the gap moves to 5.
     */
    public final void removeAndShift(int start, int mask, Object[] table) {
        this.size--;
        while (true) {
            int lastPos = start + 1;
            while (true) {
                lastPos &= mask;
                Object entry = table[lastPos];
                if (entry == null) {
                    table[start] = null;
                    return;
                }
                int hash = entry.hashCode() * -1640531527;
                int newPos = (hash ^ hash >>> 16) & mask;
                // move the entry into the gap unless its home slot lies cyclically between the gap and its position
                if (start <= lastPos ? start >= newPos || newPos > lastPos : start >= newPos && newPos > lastPos) {
                    table[start] = entry;
                    start = lastPos;
                    break;
                }
                lastPos++;
            }
        }
    }
}

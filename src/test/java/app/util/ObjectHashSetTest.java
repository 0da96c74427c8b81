/*
 * Exercises ObjectHashSet's open-addressing table through its package-visible size, mask and table
 * fields. Adding keys until the table reaches three quarters full doubles it and keeps every key.
 * Removing a slot pulls the later keys of the same probe chain back one slot, so the chain has no
 * hole.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class ObjectHashSetTest {

    /** Keys that all hash alike, so they share one probe chain. */
    static final class SameHash {
        @Override
        public int hashCode() {
            return 7;
        }
    }

    @Test
    public void addsOnceAndGrowsAtThreeQuarters() {
        ObjectHashSet<Integer> set = new ObjectHashSet<>();
        for (int i = 0; i < 11; i++) {
            set.add(i);
        }
        // A duplicate add leaves size at 11, and 11 of 16 slots is still under the growth mark of
        // 16 * 3/4 = 12.
        set.add(3);
        assertEquals(11, set.size);
        assertEquals(16, ((ObjectHashSet<?>) set).table.length);

        // The twelfth distinct key reaches 12, so the table doubles to 32 and the mask becomes 32
        // - 1 = 31.
        set.add(11);
        assertEquals(12, set.size);
        Object[] table = ((ObjectHashSet<?>) set).table;
        assertEquals(32, table.length);
        assertEquals(31, set.mask);
        for (int i = 0; i < 12; i++) {
            assertTrue(Arrays.asList(table).contains(i));
        }
    }

    @Test
    public void removeShiftsTheRestOfTheProbeChainBack() {
        ObjectHashSet<SameHash> set = new ObjectHashSet<>();
        SameHash a = new SameHash();
        SameHash b = new SameHash();
        SameHash c = new SameHash();
        set.add(a);
        set.add(b);
        set.add(c);
        Object[] table = ((ObjectHashSet<?>) set).table;
        int home = Arrays.asList(table).indexOf(a);

        // a, b and c share hash 7, so they fill home, home+1 and home+2. Removing home moves b and
        // c back one slot each and leaves home+2 empty.
        set.removeAndShift(home, set.mask, table);
        assertEquals(2, set.size);
        assertSame(b, table[home]);
        assertSame(c, table[(home + 1) & set.mask]);
        assertNull(table[(home + 2) & set.mask]);
    }
}

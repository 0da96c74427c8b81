/*
 * Checks that NaturalOrder and ReverseOrder sort strings ascending and descending, that they are
 * each other's reverse as shared singletons, and that they refuse null.
 */
package util.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class OrderTest {

    @Test
    @SuppressWarnings("unchecked")
    public void sortsNaturallyAndInReverseAndRejectsNull() {
        List<String> words = new ArrayList<>(Arrays.asList("b", "c", "a"));
        words.sort(NaturalOrder.INSTANCE);
        assertEquals(Arrays.asList("a", "b", "c"), words);
        words.sort(ReverseOrder.INSTANCE);
        assertEquals(Arrays.asList("c", "b", "a"), words);

        // reversed() hands back the other singleton instead of building a new comparator.
        assertSame(ReverseOrder.INSTANCE, NaturalOrder.INSTANCE.reversed());
        assertSame(NaturalOrder.INSTANCE, ReverseOrder.INSTANCE.reversed());
        // Null is rejected in either argument position.
        assertThrows(NullPointerException.class, () -> NaturalOrder.INSTANCE.compare(null, "a"));
        assertThrows(NullPointerException.class, () -> ReverseOrder.INSTANCE.compare("a", null));
    }
}

/*
 * Checks that addSuppressed records the second throwable on the first, so getSuppressed returns
 * exactly that one, and that passing null as the throwable to add ends in a NullPointerException.
 */
package app.suppress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class Jdk7PlatformImplementationsTest {

    @Test
    public void addsTheExceptionToTheCauseAndRejectsNull() {
        Throwable cause = new IllegalStateException("cause");
        Throwable other = new RuntimeException("other");
        new Jdk7PlatformImplementations().addSuppressed(cause, other);
        assertArrayEquals(new Throwable[] {other}, cause.getSuppressed());
        assertThrows(NullPointerException.class, () -> new Jdk7PlatformImplementations().addSuppressed(cause, null));
    }
}

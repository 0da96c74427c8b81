package app.suppress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class SuppressingThrowableTest {

    @Test
    public void addsTheExceptionToTheCauseAndRejectsNull() {
        Throwable cause = new IllegalStateException("cause");
        Throwable other = new RuntimeException("other");
        new SuppressingThrowable().addSuppressed(cause, other);
        assertArrayEquals(new Throwable[] {other}, cause.getSuppressed());
        assertThrows(NullPointerException.class, () -> new SuppressingThrowable().addSuppressed(cause, null));
    }
}

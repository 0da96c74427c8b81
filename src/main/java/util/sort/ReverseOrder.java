/*
 * Compares two Comparable values in descending order by swapping the compareTo operands after
 * rejecting nulls. Reversing returns the shared ascending comparator.
 */
package util.sort;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class ReverseOrder implements Comparator {
    public static final ReverseOrder INSTANCE = new ReverseOrder();

    @Override
    public final int compare(Object a, Object b) {
        Comparable ca = (Comparable) a;
        Comparable cb = (Comparable) b;
        Intrinsics.checkNotNullParameter(ca, "a");
        Intrinsics.checkNotNullParameter(cb, "b");
        // Operands swapped, so compare(1, 2) is positive and larger values sort first.
        return cb.compareTo(ca);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        // Reversing twice lands back on the original shared instance.
        return NaturalOrder.INSTANCE;
    }
}

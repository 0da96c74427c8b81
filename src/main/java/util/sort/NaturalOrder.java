/*
 * Compares two Comparable values in ascending natural order after rejecting nulls. Reversing
 * returns the shared descending comparator instead of a new one.
 */
package util.sort;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class NaturalOrder implements Comparator {
    public static final NaturalOrder INSTANCE = new NaturalOrder();

    @Override
    public final int compare(Object a, Object b) {
        // A non-Comparable argument throws ClassCastException here.
        Comparable ca = (Comparable) a;
        Comparable cb = (Comparable) b;
        // A null argument fails here, before compareTo runs.
        Intrinsics.checkNotNullParameter(ca, "a");
        Intrinsics.checkNotNullParameter(cb, "b");
        return ca.compareTo(cb);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return ReverseOrder.INSTANCE;
    }
}

/*
 * Keeps elements in an array-backed binary min-heap ordered by their compareTo, and tells each
 * element which heap holds it and at which slot through the HeapNode setters, so remove can go
 * straight to a node's slot without searching. The element count sits in a volatile int read and
 * written through an AtomicIntegerFieldUpdater. add appends at the end and sifts up, removeAt
 * moves the last element into the freed slot and sifts it down or up, and swap keeps every moved
 * node's stored index in step. Only peek and remove take the instance lock themselves.
 */
package app.heap;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.jvm.internal.Intrinsics;

/**
 * Array-backed min-heap whose nodes keep track of their own index.
 */
public class BinaryHeap<T extends HeapNode & Comparable<? super T>> {
    /**
     * Number of live elements; occupied slots are always 0 to _size - 1.
     */
    private volatile int _size;
    /**
     * Slot 0 holds the smallest element, and slots at or beyond the size are null; the array is
     * allocated on the first add.
     */
    public T[] items;
    // The updater finds the field by name, so "_size" must not be renamed.
    public static final AtomicIntegerFieldUpdater sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(BinaryHeap.class, "_size");

    /**
     * Marks the node as owned by this heap, makes room if the array is full, writes the node at
     * slot size(), raises the count and sifts it up.
     */
    public final void add(T task) {
        task.setHeap(this);
        T[] array = (T[]) this.items;
        if (array == null) {
            // The first add allocates 4 slots.
            array = (T[]) new HeapNode[4];
            this.items = array;
        } else if (size() >= array.length) {
            // Reached only when size() equals the length, so capacity doubles, for example from 4
            // to 8 slots, with the new slots null.
            Object[] copy = Arrays.copyOf(array, size() * 2);
            Intrinsics.checkNotNullExpressionValue(copy, "copyOf(this, newSize)");
            array = (T[]) ((HeapNode[]) copy);
            this.items = array;
        }
        int index = size();
        sizeUpdater.set(this, index + 1);
        array[index] = (T) task;
        // The index must be set before siftUp, because swap updates the stored index of both nodes
        // it moves.
        task.setIndex(index);
        siftUp(index);
    }

    public final T peek() {
        T first;
        synchronized (this) {
            T[] array = this.items;
            // An empty heap yields null whether the array was never allocated or every element was
            // removed, since removeAt nulls each freed slot.
            first = array != null ? array[0] : null;
        }
        return first;
    }

    // Moves the last element into the freed slot and restores the heap order from there.
    public final T removeAt(int i) {
        // Requires an allocated array and 0 <= i < size(); after the decrement below, size() is
        // the index of the last element.
        T[] array = this.items;
        Intrinsics.checkNotNull(array);
        sizeUpdater.set(this, size() - 1);
        // When i was the last slot, nothing moves and the node is simply detached.
        if (i < size()) {
            // Puts the removed node into the last slot and the former last element into slot i.
            swap(i, size());
            int parent = (i - 1) / 2;
            // The moved element sifts down when it sits at the root or is not smaller than its
            // parent; otherwise it sifts up.
            if (i <= 0 || ((Comparable) array[i]).compareTo((Object) array[parent]) >= 0) {
                while (true) {
                    // Children of i are at 2i+1 and 2i+2, for example slots 3 and 4 for i = 1.
                    int child = (i * 2) + 1;
                    if (child >= size()) {
                        break;
                    }
                    T[] current = this.items;
                    Intrinsics.checkNotNull(current);
                    int right = child + 1;
                    // Picks the smaller child; on a tie the left one stays.
                    if (right < size() && ((Comparable) current[right]).compareTo((Comparable) current[child]) < 0) {
                        child = right;
                    }
                    if (((Comparable) current[i]).compareTo((Comparable) current[child]) <= 0) {
                        break;
                    }
                    swap(i, child);
                    i = child;
                }
            } else {
                swap(i, parent);
                siftUp(parent);
            }
        }
        // The removed node now sits at index size(); clearing its heap and setting index -1 makes
        // a later remove() call skip it.
        T removed = array[size()];
        Intrinsics.checkNotNull(removed);
        removed.setHeap(null);
        removed.setIndex(-1);
        array[size()] = null;
        return removed;
    }

    public final int size() {
        return sizeUpdater.get(this);
    }

    public final void remove(HeapNode heapNode) {
        synchronized (this) {
            if (heapNode.getHeap() != null) {
                removeAt(heapNode.getIndex());
            }
        }
    }

    /**
     * Moves the element at i toward the root while its parent compares greater; an equal parent
     * stops it. From i = 5 it checks parent 2, then 0.
     */
    public final void siftUp(int i) {
        while (i > 0) {
            T[] array = this.items;
            Intrinsics.checkNotNull(array);
            int parent = (i - 1) / 2;
            if (((Comparable) array[parent]).compareTo((Comparable) array[i]) <= 0) {
                return;
            }
            swap(i, parent);
            i = parent;
        }
    }

    /**
     * Both slots must be non-null, or checkNotNull throws NullPointerException; both nodes get
     * their new index.
     */
    public final void swap(int i, int j) {
        T[] array = this.items;
        Intrinsics.checkNotNull(array);
        T atJ = array[j];
        Intrinsics.checkNotNull(atJ);
        HeapNode nodeJ = (HeapNode) atJ;
        Object atI = array[i];
        Intrinsics.checkNotNull(atI);
        HeapNode nodeI = (HeapNode) atI;
        array[i] = (T) nodeJ;
        array[j] = (T) nodeI;
        nodeJ.setIndex(i);
        nodeI.setIndex(j);
    }
}

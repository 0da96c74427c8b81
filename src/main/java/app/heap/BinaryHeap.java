package app.heap;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.jvm.internal.Intrinsics;

/**
 * Array-backed min-heap whose nodes keep track of their own index.
 */
public class BinaryHeap<T extends HeapNode & Comparable<? super T>> {
    private volatile int _size;
    public T[] items;
    // The updater finds the field by name, so "_size" must not be renamed.
    public static final AtomicIntegerFieldUpdater sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(BinaryHeap.class, "_size");

    /**
     * Registers the task with this heap and stores it in the last slot, then sifts it up. The
     * array starts at 4 slots and doubles when full. This method takes no lock itself.
     */
    public final void add(T task) {
        task.setHeap(this);
        T[] tArr = (T[]) this.items;
        if (tArr == null) {
            tArr = (T[]) new HeapNode[4];
            this.items = tArr;
        } else if (size() >= tArr.length) {
            // Runs only when every slot is used, so capacity goes 4, 8, 16 and so on.
            Object[] objCopyOf = Arrays.copyOf(tArr, size() * 2);
            Intrinsics.checkNotNullExpressionValue(objCopyOf, "copyOf(this, newSize)");
            tArr = (T[]) ((HeapNode[]) objCopyOf);
            this.items = tArr;
        }
        int iSize = size();
        sizeUpdater.set(this, iSize + 1);
        tArr[iSize] = (T) task;
        // The stored index must match the slot, because remove() finds the node by its index.
        task.setIndex(iSize);
        siftUp(iSize);
    }

    /**
     * Slot 0 holds the smallest element. Returns null before the first add, and also once the heap
     * is emptied, because removeAt clears each slot it frees.
     */
    public final T peek() {
        T t2;
        synchronized (this) {
            T[] tArr = this.items;
            t2 = tArr != null ? tArr[0] : null;
        }
        return t2;
    }

    // Moves the last element into the freed slot and restores the heap order from there.
    public final T removeAt(int i) {
        T[] tArr = this.items;
        Intrinsics.checkNotNull(tArr);
        // After this decrement, size() is the index of the last element. That element fills the
        // hole, and the removed node ends up in the old last slot.
        sizeUpdater.set(this, size() - 1);
        if (i < size()) {
            swap(i, size());
            int i2 = (i - 1) / 2;
            // If the moved element is not smaller than its parent, it sifts down. Otherwise it
            // sifts up. The i <= 0 check keeps the root from comparing with a parent it does not
            // have.
            if (i <= 0 || ((Comparable) tArr[i]).compareTo((Object) tArr[i2]) >= 0) {
                while (true) {
                    int i3 = (i * 2) + 1;
                    if (i3 >= size()) {
                        break;
                    }
                    T[] tArr2 = this.items;
                    Intrinsics.checkNotNull(tArr2);
                    int i4 = i3 + 1;
                    // Picks the smaller of the two children, so the smaller one rises.
                    if (i4 < size() && ((Comparable) tArr2[i4]).compareTo((Comparable) tArr2[i3]) < 0) {
                        i3 = i4;
                    }
                    if (((Comparable) tArr2[i]).compareTo((Comparable) tArr2[i3]) <= 0) {
                        break;
                    }
                    swap(i, i3);
                    i = i3;
                }
            } else {
                swap(i, i2);
                siftUp(i2);
            }
        }
        // Detaches the removed node by setting its heap to null and its index to -1, so a later
        // remove() call skips it.
        T t2 = tArr[size()];
        Intrinsics.checkNotNull(t2);
        t2.setHeap(null);
        t2.setIndex(-1);
        tArr[size()] = null;
        return t2;
    }

    public final int size() {
        return sizeUpdater.get(this);
    }

    public final void remove(HeapNode heapNode) {
        synchronized (this) {
            // A node with no heap was already removed, so this call does nothing.
            if (heapNode.getHeap() != null) {
                removeAt(heapNode.getIndex());
            }
        }
    }

    public final void siftUp(int i) {
        while (i > 0) {
            T[] tArr = this.items;
            Intrinsics.checkNotNull(tArr);
            // The parent of slot i is (i - 1) / 2. For example, slots 5 and 6 both have parent 2.
            int i2 = (i - 1) / 2;
            if (((Comparable) tArr[i2]).compareTo((Comparable) tArr[i]) <= 0) {
                return;
            }
            swap(i, i2);
            i = i2;
        }
    }

    /**
     * Swaps two slots and updates both nodes' stored indexes so each still matches its slot.
     */
    public final void swap(int i, int i2) {
        T[] tArr = this.items;
        Intrinsics.checkNotNull(tArr);
        T t2 = tArr[i2];
        Intrinsics.checkNotNull(t2);
        HeapNode heapNode = (HeapNode) t2;
        Object obj = tArr[i];
        Intrinsics.checkNotNull(obj);
        HeapNode heapNode2 = (HeapNode) obj;
        tArr[i] = (T) heapNode;
        tArr[i2] = (T) heapNode2;
        heapNode.setIndex(i);
        heapNode2.setIndex(i2);
    }
}

/*
 * Lets an element record which BinaryHeap holds it and its slot there.
 */
package app.heap;

public interface HeapNode {
    BinaryHeap<?> getHeap();

    int getIndex();

    void setHeap(BinaryHeap<?> heap);

    void setIndex(int i);
}

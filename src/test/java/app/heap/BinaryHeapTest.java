/*
 * Tests the binary heap with nodes that record their own heap and slot index, which lets the heap
 * find and remove a node directly. After the adds, each node's index must match its slot in the
 * backing array and the smallest value must sit at the top. Draining from slot 0 must then give
 * ascending order.
 */
package app.heap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BinaryHeapTest {

    /**
     * Ordered by value; the heap writes its own reference and the slot index back through the
     * setters.
     */
    static final class Node implements HeapNode, Comparable<Node> {
        final int value;
        BinaryHeap<?> heap;
        int index;

        Node(int value) {
            this.value = value;
        }

        @Override
        public BinaryHeap<?> getHeap() {
            return heap;
        }

        @Override
        public int getIndex() {
            return index;
        }

        @Override
        public void setHeap(BinaryHeap<?> heap) {
            this.heap = heap;
        }

        @Override
        public void setIndex(int i) {
            index = i;
        }

        @Override
        public int compareTo(Node other) {
            return Integer.compare(value, other.value);
        }
    }

    @Test
    public void removesInOrderTracksIndexesAndRemovesByNode() {
        BinaryHeap<Node> heap = new BinaryHeap<>();
        Node[] nodes = {new Node(5), new Node(1), new Node(4), new Node(2), new Node(3), new Node(0)};
        for (Node node : nodes) {
            heap.add(node);
        }
        Object[] items = ((BinaryHeap<?>) heap).items;
        for (int i = 0; i < heap.size(); i++) {
            assertEquals(i, ((Node) items[i]).index);
            assertSame(heap, ((Node) items[i]).heap);
        }
        assertSame(nodes[5], heap.peek());

        // Removing a node detaches it, clearing its heap and setting its index to -1; removing the
        // same node again changes nothing, as the five values drained below show.
        heap.remove(nodes[2]);
        assertNull(nodes[2].heap);
        assertEquals(-1, nodes[2].index);
        heap.remove(nodes[2]);

        List<Integer> order = new ArrayList<>();
        while (heap.size() > 0) {
            // removeAt(0) takes the current minimum each time.
            order.add(heap.removeAt(0).value);
        }
        assertEquals(Arrays.asList(0, 1, 2, 3, 5), order);
        assertNull(heap.peek());
    }
}

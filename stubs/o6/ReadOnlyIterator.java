/*
 * Walks the list by index, and past the end next throws IndexOutOfBoundsException rather than
 * NoSuchElementException.
 */
package o6;

import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for Play Billing's internal immutable-list iterator.
 */
public class ReadOnlyIterator<E> implements Iterator<E> {
    private final List<E> list;
    private int next;

    public ReadOnlyIterator(List<E> list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return next < list.size();
    }

    @Override
    public E next() {
        return list.get(next++);
    }
}

package o6;

import java.util.AbstractList;

/**
 * Stand-in for Play Billing's internal immutable list: EMPTY_ITERATOR = the iterator of the empty list.
 */
public abstract class ReadOnlyList<E> extends AbstractList<E> {
    public static final ReadOnlyIterator EMPTY_ITERATOR = new ReadOnlyIterator(java.util.Collections.emptyList());
}

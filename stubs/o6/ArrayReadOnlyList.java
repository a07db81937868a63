package o6;

/**
 * Stand-in for Play Billing's internal array-backed immutable list: EMPTY = the empty list.
 */
public class ArrayReadOnlyList<E> extends ReadOnlyList<E> {
    public static final ArrayReadOnlyList EMPTY = new ArrayReadOnlyList(new Object[0]);

    private final Object[] items;

    public ArrayReadOnlyList(Object[] items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}

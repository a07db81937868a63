// Stands in for Glide's com.bumptech.glide.util.LruCache under its short name: the served class, with the short
// member names the merged cache code calls (a = get, d = put, b = getSize, c = onItemEvicted).
package o4;

import com.bumptech.glide.util.LruCache;

public class i_2<T, Y> extends LruCache<T, Y> {
    public i_2(long size) {
        super(size);
    }

    public final Y a(T key) {
        return get(key);
    }

    public final Y d(T key, Y item) {
        return put(key, item);
    }

    public int b(Y item) {
        return super.getSize(item);
    }

    public void c(T key, Y item) {
        super.onItemEvicted(key, item);
    }

    @Override
    protected final int getSize(Y item) {
        return b(item);
    }

    @Override
    protected final void onItemEvicted(T key, Y item) {
        c(key, item);
    }
}

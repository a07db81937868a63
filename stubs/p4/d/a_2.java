// Stands in for Glide's StateVerifier.DefaultStateVerifier (private there): a = setRecycled, b = throwIfRecycled.
package p4.d;

public final class a_2 {
    private volatile boolean recycled;

    public void a(boolean isRecycled) {
        recycled = isRecycled;
    }

    public void b() {
        if (recycled) throw new IllegalStateException("Already released");
    }
}

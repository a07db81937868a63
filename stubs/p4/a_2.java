// Stands in for Glide's com.bumptech.glide.util.pool.FactoryPools (its FactoryPool is private): a = threadSafe,
// b_2 = Factory (a = create), c_2 = FactoryPool (b = acquire, a = release), d = Poolable (e = getVerifier).
package p4;

import androidx.core.util.Pools;

public final class a_2 {
    public interface b_2<T> {
        T a();
    }

    public interface d {
        p4.d.a_2 e();
    }

    public static <T extends d> c_2<T> a(int size, b_2<T> factory) {
        return new c_2<>(new Pools.SynchronizedPool<T>(size), factory);
    }

    public static final class c_2<T extends d> {
        private final Pools.Pool<T> pool;
        private final b_2<T> factory;

        c_2(Pools.Pool<T> pool, b_2<T> factory) {
            this.pool = pool;
            this.factory = factory;
        }

        public T b() {
            T item = pool.acquire();
            if (item == null) item = factory.a();
            item.e().a(false);
            return item;
        }

        public boolean a(T item) {
            item.e().a(true);
            return pool.release(item);
        }
    }
}

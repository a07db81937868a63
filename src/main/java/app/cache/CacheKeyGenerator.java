/*
 * Turns a Glide Key into a string and caches the result per key in an LRU cache. On a miss, the
 * key is fed into a pooled MessageDigest, and each digest byte is mapped through the table l_2.a_5
 * into the shared char buffer l_2.b. The cache lock is held only around get and put, so two
 * threads missing on the same key may both compute it, and the later put wins.
 */
package app.cache;

import androidx.core.util.Pools;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import java.security.MessageDigest;

import o4.l_2;

public final class CacheKeyGenerator
{
    /**
     * Glide's LruCache counts each entry as size 1 by default, so this holds up to 1000 keys and
     * drops the least recently used beyond that.
     */
    public final LruCache<Key, String> loadingCache = new LruCache<>(1000L);
    /**
     * Keeps up to 10 idle containers; acquire builds a new one through DigestContainerFactory when
     * none is free.
     */
    public final Pools.Pool<FactoryPools.Poolable> digestPool = FactoryPools.threadSafe(10, new DigestContainerFactory());

    public final String getSafeKey(Key key) {
        String info;
        synchronized (loadingCache) {
            info = loadingCache.get(key);
        }

        // Only a miss computes a digest; a hit skips straight to the put below.
        if (info == null) {
            Object pooled = digestPool.acquire();
            com.bumptech.glide.util.Preconditions.checkNotNull(pooled);
            DigestContainer digest = (DigestContainer) pooled;

            try {
                key.updateDiskCacheKey(digest.digest);
                // digest() also resets the MessageDigest, which is what lets the released
                // container start clean for the next key.
                byte[] digestBytes = digest.digest.digest();
                char[] hexChars = l_2.b;
                // the shared hex buffer is guarded by its own lock
                synchronized (hexChars) {
                    // Byte i fills slots 2i and 2i+1 from its high and low four bits; a byte 0xAF
                    // gives value 175, so indices 10 and 15. The buffer must hold twice the digest
                    // length.
                    for (int i = 0; i < digestBytes.length; ++i) {
                        int value = digestBytes[i] & 255;
                        hexChars[i*2] = l_2.a_5[value >>> 4];
                        hexChars[i*2 + 1] = l_2.a_5[value & 15];
                    }

                    info = new String(hexChars);
                }
            } finally {
                // Released in finally so the container returns to the pool even if
                // updateDiskCacheKey throws.
                digestPool.release(digest);
            }
        }

        // Runs on hits too, which moves the key to most recently used.
        synchronized (loadingCache) {
            loadingCache.put(key, info);
            return info;
        }
    }
    public static final class DigestContainer implements FactoryPools.Poolable {
        public final StateVerifier arrayPool = StateVerifier.newInstance();
        public final MessageDigest digest;

        public DigestContainer(MessageDigest digest) {
            this.digest = digest;
        }

        @Override
        public final StateVerifier getVerifier() {
            return arrayPool;
        }
    }
}

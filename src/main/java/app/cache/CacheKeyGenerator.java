package app.cache;

import java.security.MessageDigest;

import o4.l_2;

public final class CacheKeyGenerator
{
    public final o4.i_2<s3.f_2, String> loadingCache = new o4.i_2<>(1000L);
    public final p4.a_2.c_2 digestPool = p4.a_2.a(10, new DigestContainerFactory());

    public final String getSafeKey(s3.f_2 key) {
        String info;
        // The cache is shared between callers, so every access is locked.
        synchronized (loadingCache) {
            info = loadingCache.a(key);
        }

        // On a miss the key is hashed with a pooled digest; the finally returns it to the pool
        // even if hashing throws.
        if (info == null) {
            Object pooled = digestPool.b();
            com.bumptech.glide.util.Preconditions.checkNotNull(pooled);
            DigestContainer digest = (DigestContainer) pooled;

            try {
                key.b(digest.digest);
                byte[] digestBytes = digest.digest.digest();
                char[] hexChars = l_2.b;
                // the shared hex buffer is guarded by its own lock
                synchronized (hexChars) {
                    for (int i = 0; i < digestBytes.length; ++i) {
                        // Mask to 0..255 so negative bytes index correctly; each byte yields two
                        // table indexes, e.g. 171 gives 10 and 11.
                        int value = digestBytes[i] & 255;
                        hexChars[i*2] = l_2.a_5[value >>> 4];
                        hexChars[i*2 + 1] = l_2.a_5[value & 15];
                    }

                    // The String copies the shared buffer while its lock is still held.
                    info = new String(hexChars);
                }
            } finally {
                digestPool.a(digest);
            }
        }

        // Stores the key again even on a hit.
        synchronized (loadingCache) {
            loadingCache.d(key, info);
            return info;
        }
    }
    public static final class DigestContainer implements p4.a_2.d {
        public final p4.d.a_2 arrayPool = new p4.d.a_2();
        public final MessageDigest digest;

        public DigestContainer(MessageDigest digest) {
            this.digest = digest;
        }

        @Override
        public final p4.d.a_2 e() {
            return arrayPool;
        }
    }
}

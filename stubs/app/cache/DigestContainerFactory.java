// Stands in for the FactoryPools.Factory of Glide's SafeKeyGenerator: makes a pooled SHA-256 digest container
// (CacheKeyGenerator.DigestContainer, looked up by name so that this stand-in compiles without that file).
package app.cache;

import com.bumptech.glide.util.pool.FactoryPools;

import java.security.MessageDigest;

public final class DigestContainerFactory implements FactoryPools.Factory<FactoryPools.Poolable> {
    @Override
    public FactoryPools.Poolable create() {
        try {
            return (FactoryPools.Poolable) Class.forName("app.cache.CacheKeyGenerator$DigestContainer")
                    .getConstructor(MessageDigest.class).newInstance(MessageDigest.getInstance("SHA-256"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

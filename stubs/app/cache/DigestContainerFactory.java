// Stands in for the FactoryPools.Factory of Glide's SafeKeyGenerator: makes a pooled SHA-256 digest container
// (CacheKeyGenerator.DigestContainer, looked up by name so that this stand-in compiles without that file).
package app.cache;

import java.security.MessageDigest;

public final class DigestContainerFactory implements p4.a_2.b_2<p4.a_2.d> {
    @Override
    public p4.a_2.d a() {
        try {
            return (p4.a_2.d) Class.forName("app.cache.CacheKeyGenerator$DigestContainer")
                    .getConstructor(MessageDigest.class).newInstance(MessageDigest.getInstance("SHA-256"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

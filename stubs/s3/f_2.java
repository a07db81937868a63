// Stands in for Glide's com.bumptech.glide.load.Key under its short name: b = updateDiskCacheKey.
package s3;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public interface f_2 extends Key {
    default void b(MessageDigest digest) {
        updateDiskCacheKey(digest);
    }
}

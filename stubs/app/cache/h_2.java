// Stands in for Glide's com.bumptech.glide.load.engine.cache.MemoryCache under its short name (ResourceLruCache is
// its LruResourceCache); a_2 = MemoryCache.ResourceRemovedListener.
package app.cache;

/**
 * No methods, unlike Glide's MemoryCache.
 */
public interface h_2 {
    interface a_2 {
    }
}

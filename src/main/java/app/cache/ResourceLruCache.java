/*
 * Glide LRU cache of Resources that measures each entry with the resource's own getSize, so the
 * constructor's limit bounds the sum of those sizes. Each evicted resource is handed to whatever
 * listener is set.
 */
package app.cache;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.LruCache;

import u3.m_2;

import app.cache.h_2;

public final class ResourceLruCache extends LruCache implements h_2
{
    public h_2.a_2 listener;

    @Override
    public final void onItemEvicted(Object key, Object value) {
        Key cacheKey = (Key) key;
        Resource resource = (Resource) value;
        h_2.a_2 removedListener = this.listener;
        // Nothing is forwarded until listener is assigned, and null values are skipped.
        if (removedListener != null && resource != null) {
            ((m_2) removedListener).e.a(resource, true);
        }
    }

    public ResourceLruCache(long size) {
        super(size);
    }

    @Override
    public final int getSize(Object item) {
        Resource resource = (Resource) item;
        // A null value still counts as 1 so it occupies room.
        return resource == null ? 1 : resource.getSize();
    }
}

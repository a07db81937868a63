package app.cache;

import u3.m_2;
import u3.v_2;

import app.cache.h_2;

public final class ResourceLruCache extends o4.i_2 implements h_2
{
    public h_2.a_2 listener;

    @Override
    public final void c(Object key, Object value) {
        s3.f_2 cacheKey = (s3.f_2) key;
        v_2 resource = (v_2) value;
        h_2.a_2 removedListener = this.listener;
        // Removed non-null resources are passed on only while a listener is set.
        if (removedListener != null && resource != null) {
            ((m_2) removedListener).e.a(resource, true);
        }
    }

    public ResourceLruCache(long size) {
        super(size);
    }

    @Override
    public final int b(Object item) {
        v_2 resource = (v_2) item;
        // Null entries count as 1 toward the size limit.
        return resource == null ? 1 : resource.b();
    }
}

// Stands in for Glide's com.bumptech.glide.load.engine.Engine as a MemoryCache.ResourceRemovedListener: e = its
// ResourceRecycler (package-private there), whose a(resource, forceNextFrame) recycles the resource.
package u3;

import com.bumptech.glide.load.engine.Resource;

public class m_2 implements app.cache.h_2.a_2 {
    public final Recycler e = new Recycler();

    public static final class Recycler {
        public synchronized void a(Resource<?> resource, boolean forceNextFrame) {
            // Recycles at once and ignores forceNextFrame, whereas Glide's ResourceRecycler posts
            // the recycle to the main thread when forceNextFrame is set or a recycle is already
            // running.
            resource.recycle();
        }
    }
}

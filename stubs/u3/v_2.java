// Stands in for Glide's com.bumptech.glide.load.engine.Resource under its short name: b = getSize.
package u3;

import com.bumptech.glide.load.engine.Resource;

public interface v_2<Z> extends Resource<Z> {
    default int b() {
        return getSize();
    }
}

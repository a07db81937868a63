package runtime;

import android.content.Context;

/**
 * Stand-in for firebase-common's LibraryVersionComponent.VersionExtractor: getInstallationId
 * stands for extract(Context).
 */
public interface VersionSource {
    String getInstallationId(Context context);
}

// Stand-in for the SDK's androidx.annotation.RecentlyNonNull marker (android.jar carries it; android-all does not).
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}

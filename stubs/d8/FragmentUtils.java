// Stand-in for kotlinx.coroutines' internal unboxState, as the billing library's merged query helper reads a
// completed deferred: the state is the value itself.
package d8;

public final class FragmentUtils {
    private FragmentUtils() {
    }

    public static Object unboxState(Object state) {
        return state;
    }
}

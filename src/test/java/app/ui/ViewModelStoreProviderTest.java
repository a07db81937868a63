/*
 * Checks that ViewModelStoreProvider returns the owning activity's ViewModelStore for any fragment
 * added to that activity, so two fragments of one activity share one store. commitNow attaches
 * both headless fragments synchronously, before invoke is called.
 */
package app.ui;

import static org.junit.Assert.assertSame;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewModelStoreProviderTest {

    @Test
    public void fragmentsOfOneActivityShareItsViewModelStore() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment first = new Fragment();
        Fragment second = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(first, "first").add(second, "second").commitNow();

        // assertSame compares identity, so both fragments must receive the very store object the
        // activity holds.
        assertSame(activity.getViewModelStore(), new ViewModelStoreProvider(first).invoke());
        assertSame(activity.getViewModelStore(), new ViewModelStoreProvider(second).invoke());
    }
}

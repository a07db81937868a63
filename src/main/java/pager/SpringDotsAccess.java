/*
 * Reads fields by name through reflection, and each accessor casts the value to its expected type.
 * Every field is looked up on the class that declares it: dotsSize, dotsSpacing and dots on
 * BaseDotsIndicator, and dotIndicatorSpring on SpringDotsIndicator. This matters because
 * getDeclaredField does not search superclasses.
 */
package pager;

import android.widget.ImageView;

import androidx.dynamicanimation.animation.SpringAnimation;

import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Reads SpringDotsIndicator's non-public state (dot size and spacing, the dots, the indicator's
 * spring), which the library keeps protected or private, for SpringDotsScroller.
 */
public final class SpringDotsAccess {
    private SpringDotsAccess() {
    }

    public static float dotsSize(SpringDotsIndicator indicator) {
        // Field.get boxes a primitive float, so the cast to Float works whether the field is
        // declared as float or as Float.
        return (Float) read(BaseDotsIndicator.class, "dotsSize", indicator);
    }

    public static float dotsSpacing(SpringDotsIndicator indicator) {
        return (Float) read(BaseDotsIndicator.class, "dotsSpacing", indicator);
    }

    @SuppressWarnings("unchecked")
    public static List<ImageView> dots(SpringDotsIndicator indicator) {
        return (List<ImageView>) read(BaseDotsIndicator.class, "dots", indicator);
    }

    public static SpringAnimation dotIndicatorSpring(SpringDotsIndicator indicator) {
        return (SpringAnimation) read(SpringDotsIndicator.class, "dotIndicatorSpring", indicator);
    }

    private static Object read(Class<?> owner, String name, Object target) {
        // A renamed or removed field raises NoSuchFieldException. It is wrapped in
        // IllegalStateException, so callers need no checked-exception handling.
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

package com.tbuonomo.viewpagerdotsindicator;

import android.widget.ImageView;

import androidx.dynamicanimation.animation.SpringAnimation;

import java.lang.reflect.Field;
import java.util.List;

/** Reads SpringDotsIndicator's non-public state (same package; the private spring by reflection) for pager.SpringDotsScroller. */
public final class SpringDotsAccess {
    private SpringDotsAccess() {
    }

    public static float dotsSize(SpringDotsIndicator indicator) {
        return indicator.getDotsSize();
    }

    public static float dotsSpacing(SpringDotsIndicator indicator) {
        return indicator.getDotsSpacing();
    }

    public static List<ImageView> dots(SpringDotsIndicator indicator) {
        return indicator.dots;
    }

    public static SpringAnimation dotIndicatorSpring(SpringDotsIndicator indicator) {
        try {
            Field field = SpringDotsIndicator.class.getDeclaredField("dotIndicatorSpring");
            field.setAccessible(true);
            return (SpringAnimation) field.get(indicator);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}

/*
 * Subclasses supply the three callbacks. onScroll takes the offset first and the position second,
 * the reverse of the argument order in ViewPager's own onPageScrolled.
 */
package pager;

/**
 * App-side form of dotsindicator's OnPageChangeListenerHelper, whose hooks are module-internal and
 * cannot be overridden here: the scroll of the selected page, the page count and a reset.
 */
public abstract class ScrollHandlerBase {
    public abstract void onScroll(float positionOffset, int position);

    public abstract int getItemCount();

    public abstract void onReset();
}

package pager

import android.view.ViewGroup
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator

class SpringDotsScroller(private val indicator: SpringDotsIndicator) : ScrollHandlerBase() {

    override fun onScroll(positionOffset: Float, position: Int) {
        // Scroll fraction from 0 to 1 times one dot slot, which is the dot size plus spacing on
        // both sides.
        val selectedDotCenterX = (indicator.dotsSize + (indicator.dotsSpacing * 2)) * positionOffset
        // The spring target is the left edge of the current dot's parent plus that offset.
        val currentX = (indicator.dots[position].parent as ViewGroup).left + selectedDotCenterX

        // Retargets the spring if it is running, otherwise starts it toward the new position
        indicator.dotIndicatorSpring?.animateToFinalPosition(currentX)
    }

    override fun getItemCount() = indicator.dots.size
    override fun onReset() {}
}

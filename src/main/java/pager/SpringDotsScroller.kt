/*
 * Moves a SpringDotsIndicator's spring toward a point interpolated between dots as the pager
 * scrolls.
 */
package pager

import android.view.ViewGroup
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator

class SpringDotsScroller(private val indicator: SpringDotsIndicator) : ScrollHandlerBase() {

    override fun onScroll(positionOffset: Float, position: Int) {
        // With dot size 16, spacing 8 and offset 0.5, the shift is (16 + 16) × 0.5 = 16.
        val selectedDotCenterX = (SpringDotsAccess.dotsSize(indicator) + (SpringDotsAccess.dotsSpacing(indicator) * 2)) * positionOffset
        // The shift is measured from the left edge of the current dot's parent.
        val currentX = (SpringDotsAccess.dots(indicator)[position].parent as ViewGroup).left + selectedDotCenterX

        // Retargets the spring if it is running, otherwise starts it toward the new position
        SpringDotsAccess.dotIndicatorSpring(indicator)?.animateToFinalPosition(currentX)
    }

    override fun getItemCount() = SpringDotsAccess.dots(indicator).size
    override fun onReset() {}
}

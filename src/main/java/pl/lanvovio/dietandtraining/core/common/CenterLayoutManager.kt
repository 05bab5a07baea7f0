/*
 * Linear layout manager whose smooth scroll brings the target item to the middle of the visible
 * area rather than to an edge, at an adjustable speed.
 */
package pl.lanvovio.dietandtraining.core.common

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager(
    context: Context,
    orientation: Int,
    scrollingSpeedFactor: Float = 1f
) :
    LinearLayoutManager(context, orientation, false) {

    /**
     * Base of 500 times the factor, later divided by screen density to give milliseconds per
     * pixel. For example, factor 1 at 480 dpi gives about 1.04 ms per pixel; factor 2 makes
     * scrolling twice as slow.
     */
    private var scrollSpeed = 500 * scrollingSpeedFactor

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        // A new scroller is made for each call, carrying the current speed.
        val smoothScroller = CenterSmoothScroller(recyclerView.context, scrollSpeed)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    private class CenterSmoothScroller(
        context: Context,
        private val speedFactor: Float
    ) : LinearSmoothScroller(context) {
        // Scroll distance that puts the center of the view on the center of the box
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // The snap preference is ignored. For a box of 0 to 1000 (center 500) and a view of
            // 100 to 300 (center 200), this returns 300, moving the view forward to the center.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return speedFactor / displayMetrics.densityDpi
        }
    }
}

/*
 * An AppBarLayout that always allows dragging and can cap how far the bar may scroll up. It also
 * stops the bar's own running fling when a nested fling begins. getBehavior supplies a behavior
 * that reads maxDragOffset from the view each time it computes a drag limit, a fling range or a
 * pre-scroll. NO_OFFSET leaves the AppBarLayout limits as they are. setMaxDragOffset takes the cap
 * as a distance, and the behavior negates it wherever offsets run negative.
 */
package com.google.android.material.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

class FixedFlingAndDragAppBarLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppBarLayout(context, attrs) {

    /**
     * Read by the behavior on every drag, fling and pre-scroll, so a new value takes effect on the
     * next gesture without rebinding.
     */
    private var maxDragOffset = NO_OFFSET

    fun setMaxDragOffset(maxDragOffset: Int) {
        this.maxDragOffset = maxDragOffset
    }

    override fun getBehavior(): CoordinatorLayout.Behavior<AppBarLayout> {
        // A new behavior instance is built on each call.
        return AlwaysCanDragFlingAppbarLayoutBehavior()
    }

    private class AlwaysCanDragFlingAppbarLayoutBehavior : BaseBehavior<AppBarLayout>() {
        init {
            setDragCallback(object : BaseDragCallback<AppBarLayout>() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    // Dragging the bar itself is allowed whatever state the scrolling content is
                    // in.
                    return true
                }
            })
        }

        // Reads the private fling runnable of HeaderBehavior via reflection
        private fun getFlingRunnable(): Runnable? {
            // Any reflection failure turns into null, so cancelling the fling then does nothing
            // instead of throwing.
            return kotlin.runCatching {
                javaClass.superclass?.superclass?.getDeclaredField("flingRunnable")?.apply {
                    isAccessible = true
                }?.get(this)?.let { it as? Runnable }
            }.getOrNull()
        }

        private fun tryCancelAppBarLayoutFling(appBarLayout: AppBarLayout) {
            // Removing the posted runnable halts the bar's own fling animation so it cannot fight
            // the new gesture.
            getFlingRunnable()?.let { flingRunnable ->
                appBarLayout.removeCallbacks(flingRunnable)
            }
        }

        override fun getMaxDragOffset(view: AppBarLayout): Int {
            val flingAndDragAppBarLayout = view as FixedFlingAndDragAppBarLayout
            val fixMaxDragOffset = flingAndDragAppBarLayout.maxDragOffset
            val maxDragOffset = super.getMaxDragOffset(view)
            if (fixMaxDragOffset == NO_OFFSET) {
                return maxDragOffset
            }
            // Both values are negative offsets. With a base of -300 and a cap of 120, maxOf gives
            // -120, so dragging stops 120 px up.
            return maxOf(maxDragOffset, -fixMaxDragOffset)
        }

        override fun getScrollRangeForDragFling(view: AppBarLayout): Int {
            val flingAndDragAppBarLayout = view as FixedFlingAndDragAppBarLayout
            val fixMaxDragOffset = flingAndDragAppBarLayout.maxDragOffset
            val maxDragOffset = super.getScrollRangeForDragFling(view)
            if (fixMaxDragOffset == NO_OFFSET) {
                return maxDragOffset
            }
            // With a base range of 300 and a cap of 120, a fling covers at most 120.
            return minOf(maxDragOffset, fixMaxDragOffset)
        }

        override fun onNestedPreFling(
            coordinatorLayout: CoordinatorLayout,
            child: AppBarLayout,
            target: View,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // The old fling is cancelled before the base class handles the new one.
            tryCancelAppBarLayoutFling(child)
            return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
        }

        override fun onNestedPreScroll(
            coordinatorLayout: CoordinatorLayout,
            child: AppBarLayout,
            target: View,
            dx: Int,
            dy: Int,
            consumed: IntArray,
            type: Int
        ) {
            var newDy = dy
            val flingAndDragAppBarLayout = child as FixedFlingAndDragAppBarLayout
            val fixMaxDragOffset = flingAndDragAppBarLayout.maxDragOffset
            if (newDy > 0 && fixMaxDragOffset != NO_OFFSET) {
                // topAndBottomOffset is zero or negative, so nextOffset is the room left before
                // the cap. With an offset of -80, a cap of 120 and dy 50, the room is 40, so only
                // 40 is passed on.
                val nextOffset = topAndBottomOffset + fixMaxDragOffset
                if (nextOffset - newDy <= 0) {
                    newDy = nextOffset
                }
                // Once the bar is past the cap, nextOffset goes negative, and the negative dy is
                // clamped to 0 so the bar does not move.
                super.onNestedPreScroll(
                    coordinatorLayout,
                    child,
                    target,
                    dx,
                    if (newDy < 0) 0 else newDy,
                    consumed,
                    type
                )
            } else {
                // Downward scrolls, and all scrolls when no cap is set, pass through unchanged.
                super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
            }
        }
    }

    companion object {
        /**
         * Sentinel for no cap, so -1 itself cannot serve as a cap.
         */
        const val NO_OFFSET = -1
    }
}

package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.fragment.app.Fragment
import kotlin.math.abs

/**
 * 手势拖动切页检测器。
 *
 * 检测水平拖动手势，在第一/最后一页继续向外拖动时触发 onBoundarySwipe 回调。
 */
class BoundarySwipeDetector(
    private val fragment: Fragment
) {
    /**
     * Lazy because the context exists only once the fragment is attached.
     */
    private val touchSlop by lazy { ViewConfiguration.get(fragment.requireContext()).scaledTouchSlop }
    private var downX = 0f
    private var downY = 0f
    private var swipeTriggered = false
    private var locked = false

    val isLocked: Boolean
        get() = locked

    /**
     * @param onBoundarySwipe receives true for a right swipe on the first page (to prev),
     *                        false for a left swipe on the last page (to next)
     */
    fun onTouchEvent(
        event: MotionEvent,
        currentPos: Int,
        totalItems: Int,
        onBoundarySwipe: (toPrev: Boolean) -> Unit
    ): Boolean {
        // Not consumed when locked. With one page, position 0 would be both first and last, so
        // boundary swipes are off.
        if (isLocked || totalItems <= 1) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Screen coordinates keep dx correct even if the view moves during the drag.
                downX = event.rawX
                downY = event.rawY
                swipeTriggered = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Fires at most once per gesture. The next DOWN, UP or CANCEL re-arms it.
                if (swipeTriggered) return false
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                // Must pass the slop and be more horizontal than vertical. Example: with slop 16,
                // dx −40 and dy 5 on the last page calls onBoundarySwipe(false). dx 20 with dy 30
                // is ignored.
                if (abs(dx) > touchSlop && abs(dx) > abs(dy)) {
                    // At first page, drag right (dx > 0) → trigger prev swipe
                    if (currentPos == 0 && dx > touchSlop) {
                        swipeTriggered = true
                        onBoundarySwipe(true)
                        return true
                    }
                    // At last page, drag left (dx < 0) → trigger next swipe
                    if (currentPos == totalItems - 1 && dx < -touchSlop) {
                        swipeTriggered = true
                        onBoundarySwipe(false)
                        return true
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                swipeTriggered = false
            }
        }
        return false
    }

    fun setLocked(locked: Boolean) {
        this.locked = locked
    }
}

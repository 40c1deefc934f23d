/*
 * Wraps a scrollable child placed inside a ViewPager2. Drags along the pager's axis go to the
 * child while the child can still scroll that way, and to the pager otherwise. For each event it
 * intercepts, it finds the nearest ViewPager2 ancestor. On ACTION_DOWN it blocks parent
 * interception. On ACTION_MOVE, once the weighted drag passes the touch slop, it decides whether
 * to keep blocking. The decision is made only through requestDisallowInterceptTouchEvent on the
 * direct parent, and lastX and lastY carry the down position to the later moves.
 */
package com.mm.android.devicemodule.devicemanager_phone.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

class NestedScrollableHost @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    
    //处理嵌套滑动: 基于分发拦截机制
    private var touchSlop = 0
    /**
     * Set only on ACTION_DOWN, so dx and dy measure the whole drag since the finger went down, not
     * the step since the last move.
     */
    private var lastX = 0f
    private var lastY = 0f

    init {
        // Device-scaled minimum distance a weighted offset must exceed before the drag direction
        // is judged.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Only the first child is checked for scrollability; any other children are ignored.
     */
    private val child get() = if (childCount > 0) getChildAt(0) else null

    private val parentViewPager: ViewPager2?
        get() {
            // Walks up the parent chain until a ViewPager2 is found. It yields null when there is
            // none, and then handleParentIntercept does nothing.
            var v: View? = parent as? View

            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }

            return v as? ViewPager2
        }

    /**
     * 检测子级View是否可以滚动
     *
     * @param orientation 要检测的方向（0 水平，1 垂直）
     * @param delta 滑动偏移量，滚动方向与其符号相反
     */
    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // Negating the sign turns a finger offset into a scroll direction. A drag of +1f (finger
        // moving right or down) asks whether the child can scroll toward -1.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            // ViewPager2 orientation values are 0 for horizontal and 1 for vertical, matching
            // these branches.
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }
    private fun handleParentIntercept(ev: MotionEvent) {
        val parentViewPager = parentViewPager ?: return
        val orientation = parentViewPager.orientation

        // 如果子级View无法滚动，通常我们就不需要特殊处理，直接让父级处理即可
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.x
                lastY = ev.y
                // 按下时先禁止父级拦截，等到ACTION_MOVE时再根据滑动方向决定
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // 计算偏移量
                val x1 = ev.x
                val y1 = ev.y
                val dx = x1 - lastX
                val dy = y1 - lastY

                // orientation = 0 表示ViewPager2水平滚动
                val isVpHorizontal = (orientation == ViewPager2.ORIENTATION_HORIZONTAL)

                // scaledDx, scaledDy是为了更精细判定方向
                val scaledDx = abs(dx) * (if (isVpHorizontal) 0.5f else 1f)
                val scaledDy = abs(dy) * (if (isVpHorizontal) 1f else 0.5f)

                // 只有当滑动距离超过 touchSlop 才做处理
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // 这里的逻辑是：哪个方向的滑动距离更大就触发哪个方向的事件拦截
                    if (isVpHorizontal == (scaledDx >= scaledDy)) {
                        // 滑动方向与ViewPager2一致：子级View能在该方向滚动时禁止父级拦截，否则允许父级拦截
                        parent.requestDisallowInterceptTouchEvent(
                            canChildScroll(orientation, if (isVpHorizontal) dx else dy)
                        )
                    } else {
                        // 滑动方向与ViewPager2垂直，允许父级拦截
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleParentIntercept(ev)
        // Handling only sets the parent's disallow flag; whether this view intercepts is still
        // decided by FrameLayout.
        return super.onInterceptTouchEvent(ev)
    }
}

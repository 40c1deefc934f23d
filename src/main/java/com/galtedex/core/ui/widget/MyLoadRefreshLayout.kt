/*
 * Keeps the parent from intercepting a gesture that starts here until the finger has clearly moved
 * sideways. DOWN records the start point and blocks parent interception. MOVE keeps or lifts the
 * block, and UP or CANCEL always lifts it. Every event then passes on to the base layout.
 */
package com.galtedex.core.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.galtedex.core.ui.refresh.LoadRefreshLayout
import com.galtedex.core.utils.ScreenUtils2
import kotlin.math.abs

class MyLoadRefreshLayout(
    context: Context,
    attrs: AttributeSet?
) : LoadRefreshLayout(context, attrs) {
    private var touchSlop2 = 0
    var startX = 0
    var startY = 0
    var mMaxDis = 0

    init {
        touchSlop2 = ViewConfiguration.get(context).scaledTouchSlop
        mMaxDis = ScreenUtils2.dpToPx(context, 100f)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev!!.x.toInt()
                startY = ev.y.toInt()
                // startY 开始位置 ，endY 结束位置
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                // 左右滑动
                val endX = ev!!.x.toInt()
                val endY = ev.y.toInt()
                val abs = abs(endX - startX)
                // Moves that are mostly vertical, ties included, keep the parent blocked. Sideways
                // moves lift the block only beyond mMaxDis (100 dp, 200 px at density 2). So dx
                // 150, dy 20 changes nothing, while dx 250 gives the gesture back.
                if (abs <= abs(endY - startY)) {
                    // 允许父层组件无权进行事件拦截
                    parent.requestDisallowInterceptTouchEvent(true)
                } else if (abs > mMaxDis) {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}

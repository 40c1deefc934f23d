/*
 * Applies the same interception rule as the refresh layout to a list. DOWN blocks the parent, MOVE
 * keeps or lifts the block by comparing travel from the start point, and UP or CANCEL lifts it.
 */
package com.galtedex.core.ui.widget

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class MyRecyclerView @JvmOverloads constructor(context: android.content.Context, attrs: android.util.AttributeSet? = null) : RecyclerView(context, attrs) {
    var startX = 0
    var startY = 0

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
                // Here the sideways limit is a fixed 110 raw pixels, not dp, so its length on
                // screen depends on density. For example, dx 111, dy 10 lifts the block, but dx
                // 110 does not.
                if (abs <= abs(endY - startY)) {
                    // 允许父层组件无权进行事件拦截
                    parent.requestDisallowInterceptTouchEvent(true)
                } else if (abs > 110) {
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

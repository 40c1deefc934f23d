/*
 * Wraps its children so that a parent stays blocked from intercepting vertical gestures and gets
 * them back only after a long sideways swipe. The limit is whatever callers assign to mMaxDis.
 */
package com.galtedex.core.ui.widget

import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.abs

class ViewPageSideSlideCompat @JvmOverloads constructor(context: android.content.Context, attrs: android.util.AttributeSet? = null) : FrameLayout(context, attrs) {
  var startX = 0
  var startY = 0
  /**
   * Starts at 0 and no code here assigns it. Until a caller sets it, any move where sideways
   * travel beats vertical travel, such as dx 3, dy 1, lifts the block at once.
   */
  var mMaxDis = 0

  override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
    when (event?.action) {
      MotionEvent.ACTION_DOWN -> {
        startX = event!!.x.toInt()
        startY = event.y.toInt()
        // startY 开始位置 ，endY 结束位置
        parent.requestDisallowInterceptTouchEvent(true)
      }
      MotionEvent.ACTION_MOVE -> {
        // 左右滑动
        val endX = event!!.x.toInt()
        val endY = event.y.toInt()
        val abs = abs(endX - startX)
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
    return super.dispatchTouchEvent(event)
  }
}

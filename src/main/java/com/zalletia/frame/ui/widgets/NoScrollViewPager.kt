/*
 * Shows a ViewPager that ignores swipe gestures, so pages change only when code selects them.
 */
package com.zalletia.frame.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false means the pager never consumes touches, so dragging between pages never
        // starts.
        return false
    }

    // 不拦截触摸事件，交给子 View 处理
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }
}

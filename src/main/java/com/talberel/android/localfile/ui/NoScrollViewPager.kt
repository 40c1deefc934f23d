/*
 * Wraps ViewPager with a flag that, when false, stops it from intercepting or handling touch
 * events. Swiping then cannot change pages, while currentItem can still be set from code.
 * MyFileActivity turns the flag off in edit mode.
 */
package com.talberel.android.localfile.ui

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * context must be non-null; the !! throws otherwise.
 */
internal class NoScrollViewPager(context: Context?, attrs: AttributeSet?) : ViewPager(context!!, attrs) {

    private var scrollAllowed = true

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        Log.d("NoScrollViewPager", "onInterceptTouchEvent: $scrollAllowed")
        return if (scrollAllowed) super.onInterceptTouchEvent(event) else false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        Log.d("NoScrollViewPager", "onTouchEvent: $scrollAllowed")
        return if (scrollAllowed) super.onTouchEvent(event) else false
    }

    fun setScrollAllowed(flag: Boolean) {
        scrollAllowed = flag
    }
}

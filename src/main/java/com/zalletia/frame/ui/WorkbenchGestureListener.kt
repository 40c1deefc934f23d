/*
 * Reports a scroll as handled only when it moves mostly vertically.
 */
package com.zalletia.frame.ui

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

class WorkbenchGestureListener : GestureDetector.SimpleOnGestureListener() {

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // For example, dy 30 and dx 15 gives true because 22.5 < 30, while dy 30 and dx 25 gives
        // false because 37.5 > 30.
        return abs(distanceY) > abs(distanceX) * 1.5f
    }
}

package com.zalletia.frame.ui

import android.view.GestureDetector
import android.view.MotionEvent

class WorkbenchFragmentGestureListener internal constructor() : GestureDetector.SimpleOnGestureListener() {
    // Claims the gesture only when the scroll is mainly vertical.
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // Mostly vertical means |dy| > 1.5·|dx|, e.g. 10 px across needs over 15 px down.
        return Math.abs(distanceY) > Math.abs(distanceX) * 1.5f
    }
}

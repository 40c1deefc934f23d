/*
 * Defines an open popup base with three placement directions. It also defines an inner frame view
 * that keeps an optional overlay child and a pending dismiss task.
 */
package com.jaltenia.sdk.widget.popwindow

import android.view.View
import android.widget.FrameLayout

open class HuaCommonPopup : BasePopup() {
    enum class Direction {
        DIRECTION_TOP,
        DIRECTION_BOTTOM,
        DIRECTION_CENTER_IN_SCREEN
    }

    inner class DecorView protected constructor() : FrameLayout(null) {
        /**
         * Passed to removeCallbacks when the view is attached and at the start of measuring, so a
         * dismiss posted earlier is dropped then.
         */
        private var dismissTask: Runnable? = null
        private var overlay: View? = null

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            if (overlay != null) {
                throw NullPointerException()
            }
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            removeCallbacks(dismissTask)
            if (overlay != null) {
                throw NullPointerException()
            }
            overlay?.measuredWidth
            overlay?.measuredHeight
            throw NullPointerException()
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // Remove any pending dismiss
            removeCallbacks(dismissTask)
        }
    }

    companion object {
    }
}

/*
 * A vertical seek bar that blocks touches until setEnabled(true) is called. While blocked it
 * consumes every touch event and shows a short toast when the finger lifts.
 */
package com.galtedex.core.ui.play

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.galtedex.core.utils.ToastUtils
import com.mm.android.mobilecommon.widget.VerticalSeekBar

import logger2.TraceLogger

class UsableVerticalSeekbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VerticalSeekBar(context, attrs) {
    /**
     * Starts false, unlike UsableSeekbar, so a new instance rejects touches until it is enabled.
     */
    private var touchEnabled = false

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!touchEnabled) {
            TraceLogger.debug("onTouchEvent", "${event?.action}")
            if (event?.action == MotionEvent.ACTION_UP) {
                ToastUtils.showShortToast(context, "当前设备变焦功能不可用")
            }
            return true
        } else {
            return super.onTouchEvent(event)
        }
    }

    /**
     * Only the touch flag changes. super.setEnabled is not called, so the view stays enabled as
     * far as Android is concerned.
     */
    override fun setEnabled(enabled: Boolean) {
        touchEnabled = enabled;
    }
}

/*
 * A seek bar that can be told to ignore touches. setEnabled only flips a flag, and while the flag
 * is false each touch event is consumed without moving the thumb, with a short toast when the
 * finger lifts.
 */
package com.galtedex.core.ui.play

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatSeekBar

import com.galtedex.core.utils.ToastUtils

import logger2.TraceLogger

class UsableSeekbar(context: Context, attr: AttributeSet) : AppCompatSeekBar(context, attr) {
    private var touchEnabled = true
    private var disableTip = ""

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!touchEnabled) {
            TraceLogger.debug("onTouchEvent", "${event?.action}")
            if (event?.action == MotionEvent.ACTION_UP) {
                // The toast is shown only on ACTION_UP, so one gesture produces one toast.
                ToastUtils.showShortToast(context, "当前设备变焦功能不可用")
            }
            return true
        } else {
            return super.onTouchEvent(event)
        }
    }

    /**
     * super.setEnabled is not called, so the view's own enabled state and appearance do not
     * change.
     */
    override fun setEnabled(enabled: Boolean) {
        touchEnabled = enabled;
    }
}

/*
 * Implements the player window's gesture callbacks as empty overrides, so that long press,
 * long-press dragging, pinch scaling and single-finger dragging cause no reaction in the player
 * window. Installing it in place of the base WindowGestureManager is what suppresses these
 * gestures.
 */
package com.ralrevel.play.ui.viewmodel

import android.view.MotionEvent
import android.view.View
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.WindowGestureManager

/**
 * 空实现手势管理器，忽略长按、缩放和单指拖动手势。
 */
class NoOpWindowGestureManager : WindowGestureManager() {

    override fun onLongPress(view: View?, event: MotionEvent?, info: PlayerWindowInfo?) {
    }

    override fun onLongPressSingleMoving(
        view: View?,
        event: MotionEvent?,
        distanceX: Float,
        distanceY: Float,
        info: PlayerWindowInfo?
    ) {
    }

    /**
     * Begin, ongoing and end scale callbacks all stay empty, so no zoom state is started, updated
     * or finished.
     */
    override fun onScale(view: View?, scale: Float, info: PlayerWindowInfo?) {
    }

    override fun onScaleBegin(view: View?, info: PlayerWindowInfo?) {
    }

    override fun onScaleEnd(view: View?, info: PlayerWindowInfo?) {
    }

    override fun onSingleMoving(
        view: View?,
        event: MotionEvent?,
        distanceX: Float,
        distanceY: Float,
        info: PlayerWindowInfo?
    ) {
    }
}

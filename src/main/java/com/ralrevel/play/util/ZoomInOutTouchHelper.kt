package com.ralrevel.play.util

import android.view.MotionEvent
import android.view.ViewConfiguration
import com.android.dhsdk.play.camera.RTCamera.DirectRTCamera
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.fendarel.RouterProviders
import com.galtedex.core.utils.AbilityUtils
import com.galtedex.core.utils.LazyUtils

/**
 * Turns touch events on a zoom or PTZ control into OperationCallback calls that carry whether the
 * finger was lifted and whether the press counts as long. A subclass picks the operation types it
 * handles through supportsOperation. Device or channel zoom-focus ability then decides the mode:
 * without it, down and up are reported at once as a long press; with it, a long press starts on
 * MOVE after the system long-press timeout. Gesture state lives in this instance, and setCallback
 * must be called first or events produce no calls.
 */
abstract class ZoomInOutTouchHelper<T>() {

    // 长按阈值取自系统 ViewConfiguration，首次使用时取值。
    private val longPressDuration: Int by LazyUtils.lazyNone { ViewConfiguration.getLongPressTimeout() }
    /**
     * Makes sure a long press is reported only once per gesture during MOVE; it is reset on up,
     * cancel or outside.
     */
    private var longPressActive: Boolean = false
    private var callback: OperationCallback<T>? = null

    abstract fun supportsOperation(type: T): Boolean

    /**
     * A null window or a camera with no matching device counts as supported; a DirectRTCamera
     * never does; otherwise support on either the device or the matching channel is enough.
     */
    private fun supportsZoomFocus(windowInfo: PlayerWindowInfo?): Boolean {
        if (windowInfo == null) return true

        val camera = windowInfo.camera
        if (camera is DirectRTCamera) {
            return false
        }

        val deviceEntities = RouterProviders.factory.getDeviceProvider().allDevices

        for (deviceEntity in deviceEntities) {
            if (deviceEntity.sn == camera?.deviceSN) {
                val deviceChannelEntity =  deviceEntity.deviceChannels.firstOrNull { channelEntity ->
                    channelEntity.id == camera.channelId.toString()
                }
                val abilityResult: Boolean =
                    deviceChannelEntity?.channelAbility?.let { AbilityUtils.hasZoomFocus(it) } ?: false

                val deviceAbility = deviceEntity.ability

                return AbilityUtils.hasZoomFocus(deviceAbility) || abilityResult
            }
        }

        return true
    }

    /**
     * Returns false only for types the subclass does not handle, leaving the event unconsumed;
     * every other action, handled or not, is consumed.
     */
    fun onTouchEvent(motionEvent: MotionEvent, ptzOperationType: T, windowInfo: PlayerWindowInfo?): Boolean {
        if (!supportsOperation(ptzOperationType)) return false

        val supportZoomFocus = supportsZoomFocus(windowInfo)

        val deviceSN = windowInfo?.camera?.deviceSN
        val channelId = windowInfo?.camera?.channelId
        SMBPlayLogHelper.logPtz("ZoomInOutTouchHelper ptzOperationType=$ptzOperationType deviceSN=$deviceSN channelId=$channelId supportZoomFocus=$supportZoomFocus")

        // ACTION_MASK removes the pointer index bits, so multi-touch variants match the plain
        // actions.
        when (motionEvent.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // Without zoom focus, a press is reported as a long-press start on DOWN and as a
                // long-press end on UP, whatever its length.
                if (!supportZoomFocus) {
                    callback?.onOperation(ptzOperationType, false, true)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (supportZoomFocus) {
                    // For example, if the timeout is 500 ms, a MOVE 600 ms after DOWN reports
                    // (false, true), and later MOVE events report nothing.
                    val currentDuration = motionEvent.eventTime - motionEvent.downTime
                    val isLongPress = currentDuration >= longPressDuration
                    // 短按只在 ACTION_UP 上报，不需要 MOVE 中间态
                    if (!longPressActive && isLongPress) {
                        longPressActive = true
                        callback?.onOperation(ptzOperationType, false, true)
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                if (!supportZoomFocus) {
                    callback?.onOperation(ptzOperationType, true, true)
                } else {
                    // A release before the timeout reports (true, false) with no earlier start
                    // call, which makes it a tap; a later release reports (true, true) and ends
                    // the long press.
                    val currentDuration = motionEvent.eventTime - motionEvent.downTime
                    val isLongPress = currentDuration >= longPressDuration
                    if (isLongPress) {
                        callback?.onOperation(ptzOperationType, true, true)
                    } else {
                        callback?.onOperation(ptzOperationType, true, false)
                    }
                }
                longPressActive = false
            }
        }
        return true
    }

    /**
     * Replaces any earlier callback; only one is kept.
     */
    fun setCallback(callback: OperationCallback<T>) {
        this.callback = callback
    }

    /**
     * As a fun interface it can be passed as a Kotlin lambda.
     */
    fun interface OperationCallback<T> {
        fun onOperation(operationType: T, actionUp: Boolean, isLongPress: Boolean)
    }
}

/*
 * Callbacks a view implements to receive a list of wake time slots, the outcome of a wake-up
 * request and the result of setting a work mode.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import com.mm.android.mobilecommon.mvp.IBaseView

interface SolarDeviceView: IBaseView {
    fun onDevicesLoaded(isSuccess: Boolean, errorCode: Int?, errorMsg: String?, data: List<WakeTimeSlot>)

    fun onWakeUpResult(isSuccess: Boolean, errorCode: Int?, errorMsg: String?)

    fun onWorkModeSet(isSuccess: Boolean, workMode: Int)
}

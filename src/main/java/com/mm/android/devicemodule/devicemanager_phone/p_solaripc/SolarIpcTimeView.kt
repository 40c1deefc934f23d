/*
 * Callbacks that report the time-setting outcome with optional error details, and the wake-up
 * result.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import com.mm.android.mobilecommon.mvp.IBaseView

interface SolarIpcTimeView : IBaseView {
    fun onTimeSettingResult(success:Boolean, errorCode:Int?, msg:String?)
    fun onWakeUpResult(success: Boolean)
}

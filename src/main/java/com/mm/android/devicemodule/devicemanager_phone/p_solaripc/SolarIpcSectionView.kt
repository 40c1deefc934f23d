/*
 * Callbacks a screen gets for section saving, time setting and device wake-up, with errors as a
 * nullable code and message.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import com.mm.android.mobilecommon.mvp.IBaseView

interface SolarIpcSectionView : IBaseView {
    fun onTimeSettingResult(isSuccess: Boolean, errorCode: Int?, errorMsg: String?)
    fun onWakeUpResult(isSuccess: Boolean, requestType: Int)
    fun onPeriodicSettingResult(isSuccess:Boolean, errorCode: Int?, errorMsg: String?,data: MutableList<TimeSectionItem>)
}

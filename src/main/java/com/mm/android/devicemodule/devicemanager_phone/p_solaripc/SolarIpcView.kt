package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode
import com.mm.android.mobilecommon.mvp.IBaseView

interface SolarIpcView : IBaseView {
    fun showWorkMode(workMode: SolarWorkMode)
    /**
     * Both message parameters are nullable, so implementations must handle a missing text.
     */
    fun showError(message: String?)
    fun showMessage(message: String?)
    fun showLoadingView()
    fun hideLoadingView()

    /** The device woke up: what waited for it goes on. */
    fun onWakeUpSuccess()
}

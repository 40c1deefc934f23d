/*
 * Callbacks that show a loaded work mode or its error, and report wake-up as success, failure, or
 * an error with a message.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode
import com.mm.android.mobilecommon.mvp.IBaseView

interface SolarIpcWorkView : IBaseView {
    fun showWorkMode(workMode: SolarWorkMode)
    fun onWorkModeError(error: String?)
    fun onWakeUpSuccess()
    fun onWakeUpFailed()
    fun onWakeUpError(error: String?)
}

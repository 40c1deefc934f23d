/*
 * Declares view callbacks for a loading state and the result of setting the work mode.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import com.mm.android.mobilecommon.mvp.IBaseView

interface SolarWorkModeView : IBaseView {
    fun showLoading6(flag: Boolean)
    fun onSetWorkModeResult(success: Boolean, errorCode: Int?, msg: String?)
}

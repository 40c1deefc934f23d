/*
 * Contract for a PTZ preset view that is handed a play presenter and can be reset.
 */
package com.mm.android.chb.playphone.views.ptz

import com.mm.android.chb.playmodule.mvp.presenter.PlayPresenter3
import com.mm.android.mobilecommon.mvp.IBaseView

interface PTZPresetView : IBaseView {
    fun setPresenter(presenter: PlayPresenter3<*, *>)
    fun onReset()
}

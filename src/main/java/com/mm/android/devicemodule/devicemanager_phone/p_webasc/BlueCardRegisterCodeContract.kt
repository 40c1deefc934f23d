/*
 * Declares the presenter contract for asking the cloud for a blue card's register code, given that
 * card's info.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import com.mm.android.mobilecommon.entity.device.BlueCardInfo
import com.mm.android.mobilecommon.mvp.IBasePresenter

interface BlueCardRegisterCodeContract : IBasePresenter {
    fun getRegisterCode(blueCardInfo: BlueCardInfo)
}

/*
 * Presenter contract with a single action: give a blue card a new name.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import com.mm.android.mobilecommon.entity.device.BlueCardInfo
import com.mm.android.mobilecommon.mvp.IBasePresenter

interface BlueCardModifyPresenter: IBasePresenter {
    fun renameCard(blueCardInfo: BlueCardInfo, name: String)
}

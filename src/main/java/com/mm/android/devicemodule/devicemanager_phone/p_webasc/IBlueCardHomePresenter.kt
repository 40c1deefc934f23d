/*
 * Presenter contract behind the blue card home screen: load the cards, set one as default, or
 * delete one.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import com.mm.android.mobilecommon.entity.device.BlueCardInfo
import com.mm.android.mobilecommon.mvp.IBasePresenter

interface IBlueCardHomePresenter: IBasePresenter {
    fun loadBlueCards()
    fun setDefaultCard(blueCardInfo: BlueCardInfo)
    fun deleteCard(blueCardInfo: BlueCardInfo)
}

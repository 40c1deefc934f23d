/*
 * Declares presenter actions for a card list: loading it, setting a default card, and deleting
 * one.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import com.mm.android.mobilecommon.entity.device.BlueCardInfo
import com.mm.android.mobilecommon.mvp.IBasePresenter

interface BlueCardPresenter : IBasePresenter {
    fun loadCardInfo()

    fun setDefaultCard(blueCardInfo: BlueCardInfo)

    fun deleteCard(blueCardInfo: BlueCardInfo)
}

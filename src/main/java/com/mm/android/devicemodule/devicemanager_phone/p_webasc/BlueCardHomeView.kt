/*
 * Callbacks a presenter uses to give the blue card screen its card list and the outcome of
 * set-default and delete requests.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import com.mm.android.mobilecommon.entity.device.BlueCardInfo
import com.mm.android.mobilecommon.mvp.IBaseView

import java.util.LinkedList

interface BlueCardHomeView: IBaseView {
    fun showBlueCards(blueCards: LinkedList<BlueCardInfo>)
    fun onSetDefaultResult(success: Boolean, msg: String?)
    fun onDeleteResult(success: Boolean, msg: String?)
}

/*
 * Declares view callbacks that show a card list and report success or failure, each with a
 * message, of setting a default card or deleting one.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import com.mm.android.mobilecommon.entity.device.BlueCardInfo
import com.mm.android.mobilecommon.mvp.IBaseView
import java.util.LinkedList

interface BlueCardView : IBaseView {
    fun showCardList(data: LinkedList<BlueCardInfo>)

    fun showSetDefaultResult(success: Boolean, msg: String)

    fun showDeleteResult(success: Boolean, msg: String)
}

/*
 * Declares the single presenter action that renames a given card to a new name.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import com.mm.android.mobilecommon.entity.device.BlueCardInfo
import com.mm.android.mobilecommon.mvp.IBasePresenter

interface BlueCardRenamePresenter : IBasePresenter {

    fun renameCard(blueCardInfo: BlueCardInfo, rename: String)
}

/*
 * View callback reporting whether renaming a blue card succeeded, with a message.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import com.mm.android.mobilecommon.mvp.IBaseView

interface BlueCardModifyNameView: IBaseView {
    fun onRenameResult(success: Boolean, msg: String?)
}

/*
 * Declares the view callback that reports whether a rename succeeded, along with a message.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import com.mm.android.mobilecommon.mvp.IBaseView

interface BlueCardRenameView : IBaseView {

    fun showRenameResult(success: Boolean, msg: String)
}

/*
 * Declares the view callback that receives a register code, which may be null.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import com.mm.android.mobilecommon.mvp.IBaseView

interface BlueCardRegisterCodeView : IBaseView {
    fun showRegisterCode(registerCode: String?)
}

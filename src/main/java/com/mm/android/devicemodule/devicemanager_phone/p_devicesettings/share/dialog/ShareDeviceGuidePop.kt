/*
 * Attach-style XPopup popup whose content layout depends on type: 2 gives the "none" guide, 3
 * gives the "more" guide, and any other value gives the shared-device guide layout.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.lxj.xpopup.core.AttachPopupView
import com.mm.android.mobilecommon.R

@SuppressLint("ViewConstructor")
class ShareDeviceGuidePop(context: Context, val type: Int) :
    AttachPopupView(context) {

    override fun getImplLayoutId(): Int {
        return when (type) {
            2 -> {
                R.layout.guide_shared_none_pop
            }
            3 -> {
                R.layout.guide_shared_more_pop
            }
            else -> {
                R.layout.guide_shared_device_pop
            }
        }
    }
}

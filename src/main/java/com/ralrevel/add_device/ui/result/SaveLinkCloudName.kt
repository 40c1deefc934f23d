/*
 * Reads the name typed on the success screen and moves the flow on only when that name has visible
 * characters.
 */
package com.ralrevel.add_device.ui.result

import com.ralrevel.add_device.StringRes
import com.ralrevel.add_device.databinding.SmbAddDeviceLinkResultSuccessViewV2Binding

internal suspend fun SmbLinkResultActivity.saveLinkCloudName(bind: SmbAddDeviceLinkResultSuccessViewV2Binding) {
    val mLinkCloudName = bind.nameInput.inputEditText.text.toString()
    // Input such as three spaces is blank, so a tip is shown and the method returns without
    // calling next.
    if (mLinkCloudName.isBlank() || mLinkCloudName.trim().isEmpty()) {
        toast(StringRes.name_empty_tip)
        return
    }
    mBaseViewModel.next(this)
}

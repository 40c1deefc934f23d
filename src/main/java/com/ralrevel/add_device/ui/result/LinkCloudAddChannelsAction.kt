/*
 * Handles the add-channels action on the success view: a blank password stops it with a toast,
 * otherwise the activity's time-zone check runs and addChannels is called only if that check
 * returns true.
 */
package com.ralrevel.add_device.ui.result

import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.databinding.SmbAddDeviceLinkResultSuccessViewV2Binding

class LinkCloudAddChannelsAction (
    private val binding: SmbAddDeviceLinkResultSuccessViewV2Binding,
    private val activity: SmbLinkResultActivity,
) {

    operator suspend fun invoke() {
        with(binding) {
            val editText = passwordInput
            val pass = editText.inputEditText.text.toString()
            // A whitespace-only password counts as empty, so "   " stops here.
            if (pass.isBlank() || pass.trim().isEmpty()) {
                activity.toast(StringRes2.passwordEmptyTip)
                return
            }
            if (SmbLinkResultActivity.checkTimeZoneBeforeExit( activity, true)) {
                SmbLinkResultActivity.viewModelOf(activity).addChannels()
            }
        }
    }
}

/*
 * Handles an experience action on the success view: a blank password stops it with the
 * password-required toast, otherwise the time-zone check runs and experience is called only if it
 * returns true.
 */
package com.ralrevel.add_device.ui.result

import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.databinding.SmbAddDeviceLinkResultSuccessViewV2Binding

class LinkCloudExperienceAction3(
    private val binding: SmbAddDeviceLinkResultSuccessViewV2Binding,
    private val activity: SmbLinkResultActivity,
) {

    operator suspend fun invoke() {
        with(binding) {
            val editText = passwordInput
            val pass = editText.inputEditText.text.toString()
            // A whitespace-only password counts as empty, so "   " stops here.
            if (pass.isBlank() || pass.trim().isEmpty()) {
                activity.toast(StringRes2.passwordRequiredTip)
                return
            }
            if (SmbLinkResultActivity.checkTimeZoneBeforeExit( activity, true)) {
                SmbLinkResultActivity.viewModelOf(activity).experience()
            }
        }
    }
}

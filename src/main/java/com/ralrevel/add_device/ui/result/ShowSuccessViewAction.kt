/*
 * Makes the success layout's content view visible when invoked, as a reusable no-argument action.
 */
package com.ralrevel.add_device.ui.result

import ext.setVisible
import com.ralrevel.add_device.databinding.SmbAddDeviceLinkResultSuccessViewV2Binding

internal class ShowSuccessViewAction(private val bind: SmbAddDeviceLinkResultSuccessViewV2Binding) : () -> Unit {
    override fun invoke() {
        bind.contentView.setVisible(true)
    }
}

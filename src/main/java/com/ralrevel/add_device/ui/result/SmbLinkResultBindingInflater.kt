/*
 * Wraps the activity layout's binding inflate call as a function value, so callers can pass it
 * wherever a factory from LayoutInflater to binding is expected.
 */
package com.ralrevel.add_device.ui.result

import android.view.LayoutInflater
import com.ralrevel.add_device.databinding.SmbAddDeviceLinkResultActivityBinding

object SmbLinkResultBindingInflater : (LayoutInflater) -> SmbAddDeviceLinkResultActivityBinding {
    override fun invoke(p1: LayoutInflater) = SmbAddDeviceLinkResultActivityBinding.inflate(p1)
}

/*
 * Builds a scan overlay with an optional text tip plus flash and progress buttons. The tip
 * container is hidden when tips is null or empty. The flash button state changes only through
 * setActive, which also marks the icon as selected. show, hide and refresh do nothing.
 */
package com.ralrevel.add_device.scan.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralrevel.add_device.databinding.SmbAddDeviceScanTextTipViewBinding
import com.galtedex.core.utils.ClickUtils
import app.plugin.host.PluginController
import app.plugin.host.PluginView
import ext.setVisible

class TextTipView(private val tips: String?) : PluginView {

    private var binding: SmbAddDeviceScanTextTipViewBinding? = null

    private var isFlashOn = false

    override fun createView(context: Context, container: ViewGroup, controller: PluginController): View {
        binding = SmbAddDeviceScanTextTipViewBinding.inflate(LayoutInflater.from(context), container, false)
        if (tips.isNullOrEmpty()) {
            binding?.clTips?.setVisible(false)
        }
        // This is set even when the container is hidden, and a null tips leaves the text empty.
        binding?.tvTips?.text = tips
        binding?.ivFlash?.let { view ->
            ClickUtils.click(view) {
                // isFlashOn is not flipped here, only by setActive. For example, while it stays
                // false, each tap requests true.
                controller.setIndicatorOn(!isFlashOn)
            }
        }
        binding?.ivProgress?.let { view ->
            ClickUtils.click(view) {
                controller.showProgress()
            }
        }
        return binding!!.root
    }

    override fun setActive(isOn: Boolean) {
        isFlashOn = isOn
        // Keeps the icon's selected state matching the flash state the host reports.
        binding?.ivFlash?.isSelected = isOn
    }

    override fun show() {
        //nothing
    }

    override fun hide() {
        //nothing
    }

    override fun refresh() {
        //nothing
    }
}

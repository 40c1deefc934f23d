/*
 * Builds the QR scan overlay. createView inflates the layout and wires taps on the help,
 * manual-add, flash and progress views. Help opens the scan-help URL from string resources, and
 * manual add starts the manual entry activity. Flash and progress are delegated to the host's
 * PluginController. The flash state is kept in isFlashOn, and show, hide and refresh do nothing.
 */
package com.ralrevel.add_device.scan.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.databinding.SmbAddDeviceScanQrTipViewBinding
import com.ralrevel.add_device.ui.SmbManuallyAddActivity
import com.ralrevel.add_device.ui.h5.AddDeviceWebActivity
import com.galtedex.core.utils.ClickUtils
import app.plugin.host.PluginController
import app.plugin.host.PluginView

class QrScanTipView : PluginView {

    /**
     * Null until createView runs, then holds the most recently inflated layout.
     */
    private var binding: SmbAddDeviceScanQrTipViewBinding? = null

    private var isFlashOn = false

    override fun createView(context: Context, container: ViewGroup, controller: PluginController): View {
        binding = SmbAddDeviceScanQrTipViewBinding.inflate(LayoutInflater.from(context), container, false)
        binding?.tvHelp?.let { view ->
            ClickUtils.click(view) {
                val url = context.getString(StringRes2.scanHelpUrl)
                AddDeviceWebActivity.startWithUrl(context, "", url)
            }
        }
        binding?.ivManualAdd?.let { view ->
            ClickUtils.click(view) {
                SmbManuallyAddActivity.start(context)
            }
        }
        binding?.ivFlash?.let { view ->
            ClickUtils.click(view) {
                // The local flag flips first and the new value is requested, so a tap with the
                // flag false sends setIndicatorOn(true).
                isFlashOn = !isFlashOn
                controller.setIndicatorOn(isFlashOn)
            }
        }
        binding?.ivProgress?.let { view ->
            ClickUtils.click(view) {
                controller.showProgress()
            }
        }
        // binding was assigned at the start of this method, so this returns the root of the layout
        // just inflated.
        return binding!!.root
    }

    override fun setActive(isOn: Boolean) {
        // The host's report overwrites the local flag, so the next tap toggles from the state the
        // host gave. The icon is not changed here.
        isFlashOn = isOn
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

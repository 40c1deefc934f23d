/*
 * A scan-page panel that shows an optional text tip and two buttons. ivSource asks the controller
 * to set loading to the opposite of selected, and ivProgress opens the controller. selected
 * changes only through setVisible, which also copies it onto ivSource's selected state. That copy
 * applies only after createView has set binding.
 */
package com.ralrevel.add_device.scan.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralrevel.add_device.databinding.SmbAddDeviceScanTextTipViewBinding
import com.galtedex.core.utils.clickWithTrigger
import panels.Panel
import panels.PanelController
import ext.setVisible

/**
 * SMB-specific secondary panel UI for the scanning page.
 */
class TextTipScanUiDelegate(private val tips: String?) : Panel {

    private var selected: Boolean = false

    private var binding: SmbAddDeviceScanTextTipViewBinding? = null

    override fun createView(
        context: Context,
        container: ViewGroup,
        controller: PanelController
    ): View {
        binding = SmbAddDeviceScanTextTipViewBinding.inflate(
            LayoutInflater.from(context),
            container,
            false
        ).apply {
            // When tips is null or empty, the whole tips container is hidden.
            if (tips.isNullOrEmpty()) clTips?.setVisible(false)
            tvTips?.text = tips
            // requests the opposite of the current selected state
            ivSource?.clickWithTrigger {
                controller.setLoading(!selected)
            }
            ivProgress?.clickWithTrigger {
                controller.open()
            }
        }
        return binding!!.root
    }

    override fun setVisible(visible: Boolean) {
        selected = visible
        binding?.ivSource?.isSelected = visible
    }

    override fun onShow() = Unit
    override fun onHide() = Unit
    override fun onRefresh() = Unit
}

package com.ralrevel.add_device.scan.custom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.databinding.SmbAddDeviceScanQrTipViewBinding
import com.ralrevel.add_device.ui.SmbManuallyAddActivity
import com.ralrevel.add_device.ui.h5.AddDeviceWebActivity
import com.galtedex.core.utils.clickWithTrigger
import panels.Panel
import panels.PanelController

/**
 * SMB-specific secondary panel UI for the scanning page.
 */
class AddDeviceScanUiDelegate : Panel {

    /**
     * Flipped by ivFlash taps and also overwritten by setVisible, so the next tap toggles from
     * whatever value setVisible last set.
     */
    private var selected: Boolean = false

    private var binding: SmbAddDeviceScanQrTipViewBinding? = null

    override fun createView(
        context: Context,
        container: ViewGroup,
        controller: PanelController
    ): View {
        binding = SmbAddDeviceScanQrTipViewBinding.inflate(
            LayoutInflater.from(context),
            container,
            false
        ).apply {
            tvHelp?.clickWithTrigger {
                AddDeviceWebActivity.startCommonProblem(
                    context,
                    context.getString(StringRes2.common_problem_url)
                )
            }
            ivManualAdd?.clickWithTrigger {
                SmbManuallyAddActivity.start(context)
            }
            // toggles the selected state and reports it to the controller
            ivFlash?.clickWithTrigger {
                // The flip happens first so setLoading receives the new state.
                selected = !selected
                controller.setLoading(selected)
            }
            ivProgress?.clickWithTrigger {
                controller.open()
            }
        }
        // binding was assigned just above, so the non-null assertion always holds here.
        return binding!!.root
    }

    override fun setVisible(visible: Boolean) {
        selected = visible
    }

    override fun onShow() = Unit
    override fun onHide() = Unit
    override fun onRefresh() = Unit
}

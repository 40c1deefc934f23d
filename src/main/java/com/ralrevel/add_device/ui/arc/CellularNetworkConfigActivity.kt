/*
 * Lets the user review and edit a device's cellular SIM settings and save them. The view model's
 * SIM list is pushed into the adapter by the observer. The save button hands the adapter's current
 * items to a confirmation dialog. Confirming calls the view model's save and, on success, opens
 * NetWorkWaitActivity with the view model's loginHandle. The screen closes itself if
 * netDeviceModel is null or when a PerimeterRouter event is posted on the event bus.
 */
package com.ralrevel.add_device.ui.arc

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.fendarel.FlowEventBus
import com.ralrevel.add_device.ColorRes2
import com.ralrevel.add_device.StringRes2
import com.ralrevel.add_device.ViewIds
import com.ralrevel.add_device.databinding.SmbAddDeviceArcCellularNetworkConfigBinding
import com.ralrevel.add_device.sdk.nearby.ARCSIMBean
import com.ralrevel.add_device.ui.adapter.CellularNetworkConfigAdapter
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.utils.KeyboardAwareInputHelper
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.utils.clickWithTrigger
import router.PerimeterRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import insets.PopupHelper

class CellularNetworkConfigActivity :
    BaseVMActivity<SmbAddDeviceArcCellularNetworkConfigBinding, CellularNetworkConfigViewModel>(
        SmbAddDeviceArcCellularNetworkConfigBinding::inflate
    ) {

    override fun getTitleRes(): Int? = StringRes2.cellularNetworkConfigTitle

    private val viewModel: CellularNetworkConfigViewModel by viewModels()

    override fun createViewModel() = viewModel

    /**
     * Nullable because it is only created in initView after the netDeviceModel check. The simList
     * observer and the save click use safe calls, so list updates that arrive before then are
     * dropped.
     */
    private var adapter: CellularNetworkConfigAdapter? = null

    override fun initObserver() {
        super.initObserver()

        viewModel.simList.observe(this) {
            adapter?.submitList(it)
        }

        // Finish this screen once the router event arrives; the subscription lives as long as this screen
        lifecycleScope.launch(Dispatchers.Main) {
            // The flow is keyed by the class's simple name, so a poster must use the same key, and
            // only PerimeterRouter instances on it end the screen.
            val targetClassName = PerimeterRouter::class.java.simpleName
            FlowEventBus.getOrCreateFlow(targetClassName).collect { event ->
                if (event is PerimeterRouter) {
                    finish()
                }
            }
        }

    }


    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    CellularNetworkConfigActivity::class.java
                )
            )
        }
    }

    /**
     * Six input view ids, passed with the RecyclerView to KeyboardAwareInputHelper in initView.
     */
    private val inputIds = intArrayOf(
        ViewIds.firstInputId,
        ViewIds.secondInputId,
        ViewIds.thirdInputId,
        ViewIds.fourthInputId,
        ViewIds.fifthInputId,
        ViewIds.sixthInputId,
    )

    override fun initView() {
        // With no device model the screen shows a toast and exits before the adapter is created or
        // the config is loaded, so adapter stays null.
        if (viewModel.netDeviceModel == null){
            toast(StringRes2.netDeviceMissing)
            finish()
            return
        }
        adapter = CellularNetworkConfigAdapter()
        viewModel.loadConfig()
        actViewBinding.recyclerView.adapter = adapter
        KeyboardAwareInputHelper.bindRecyclerEditText(actViewBinding.recyclerView, inputIds)
        bind()
    }

    private fun bind() {
        actViewBinding.saveButton.clickWithTrigger {
            // Saves the adapter's current items rather than reading simList from the view model;
            // if the adapter is null the click does nothing.
            adapter?.items?.let { list ->
                showTipDialog(list)
            }
        }
    }

    private fun showTipDialog(simList: List<ARCSIMBean>) {
        popupView = PopupHelper.PopupBuilder(this)
            .isDestroyOnDismiss(true)
            .isViewMode(false)
            .isRequestFocus(true)
            .enableDrag(false)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .asCustom(
                DialogPopup(
                    context = this,
                    title = "",
                    content = getString(StringRes2.saveConfigTip),
                    ok = getString(StringRes2.confirm),
                    okColorRes = ColorRes2.dialogConfirmColor,
                    confirmListener = OnConfirmListener {
                        // The callback's boolean picks the path: true shows the success toast and
                        // moves on, false shows the failure toast and keeps this screen open.
                        viewModel.saveConfig(simList) {
                            if (it) {
                                toast(StringRes2.saveConfigSuccess)
                                // This screen is not finished here; it closes when a
                                // PerimeterRouter event arrives on the bus.
                                NetWorkWaitActivity.start(this, viewModel.loginHandle)
                            } else {
                                toast(StringRes2.saveConfigFailed)
                            }
                        }
                    })
            )
        popupView?.show()
    }
}

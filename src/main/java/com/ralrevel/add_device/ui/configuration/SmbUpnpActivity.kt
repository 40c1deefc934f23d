/*
 * Shows a device's UPnP settings as an on/off switch plus a list of mapping rows, and saves them
 * when the title bar's right button is tapped. The serial number from the "sn" extra goes to the
 * view model, which loads the configuration into upnpList; its observer fills the switch and the
 * adapter. On save, the switch state and the adapter's rows go back to the view model, and a true
 * saveResult closes the screen with RESULT_OK.
 */
package com.ralrevel.add_device.ui.configuration

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.ralrevel.add_device.ColorRes
import com.ralrevel.add_device.DrawableIds
import com.ralrevel.add_device.StringRes
import com.ralrevel.add_device.ui.adapter.SmbUpnpAdapter
import com.ralrevel.add_device.ui.base.BaseVMActivity
import com.ralrevel.add_device.databinding.SmbAddDeviceActivityUpnpBinding

class SmbUpnpActivity :
    BaseVMActivity<SmbAddDeviceActivityUpnpBinding, SmbUpnpViewViewModel>(SmbAddDeviceActivityUpnpBinding::inflate) {

    /**
     * Created in initView; the upnpList observer uses it, so it must exist before the first list
     * arrives.
     */
    private lateinit var adapter: SmbUpnpAdapter

    private val viewModel: SmbUpnpViewViewModel by viewModels()

    override fun createViewModel() = viewModel
    override fun getTitleRes() = StringRes.upnpTitle

    override fun initObserver() {
        super.initObserver()
        // Each loaded list sets the switch and replaces every row shown by the adapter.
        viewModel.upnpList.observe(this) {
            actViewBinding.switchEnable.isChecked = it.enable
            adapter.submitList(it.mapTable)
        }
        // Only a true result closes the screen; false leaves it open for another try.
        viewModel.saveResult.observe(this) { success ->
            if (success) {
                toast(StringRes.saveSuccess)
                setResult(RESULT_OK)
                finish()
            }
        }
        // The load starts after both observers are attached.
        viewModel.loadUpnpConfig()
    }

    override fun initView() {
        // Without the extra, the view model keeps its empty serial number.
        intent.getStringExtra("sn")?.let { viewModel.setSerialNumber(it) }
        titleView?.setTitleRight(StringRes.save)
        titleView?.setVisibleRight(true)
        titleView?.setTextColorRight(ContextCompat.getColor(this, ColorRes.titleRightColor))
        adapter = SmbUpnpAdapter()
        actViewBinding.recyclerView.adapter = adapter
        val itemDecoration = DividerItemDecoration(this, RecyclerView.VERTICAL)
        ContextCompat.getDrawable(this, DrawableIds.divider)?.let {
            itemDecoration.setDrawable(it)
        }
        actViewBinding.recyclerView.addItemDecoration(itemDecoration)
    }

    /**
     * If no configuration has loaded yet, the view model ignores this tap.
     */
    override fun onTitleRightClick() {
        viewModel.setUpnpConfig(
            actViewBinding.switchEnable.isChecked,
            adapter.items.filterNotNull()
        )
    }

    companion object {

    }
}

/*
 * Loads a device's UPnP settings, shows a global switch and a port-mapping list, lets the user
 * toggle both, and sends the edited settings on save. initData picks a local or cloud view model
 * by device id, observeViewModel subscribes to its LiveData, and initView wires the views and
 * makes the first request. This order ensures the model and its observers exist before any data
 * arrives. Both the local path (a CFG_UPNP_INFO, converted to configs and followed by a
 * port-status query) and the cloud path (a UPnPResult with ready-made configs) fill the shared
 * configList. Edits change upnpInfo, upnpResult and configList in place, and save passes all of
 * them to setUPnPEnable.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.upnp

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.company.NetSDK.CFG_UPNP_INFO
import com.company.NetSDK.NET_GET_UPNPSTATUS_INFO
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.wifi.UPnPConfig
import com.mm.android.mobilecommon.entity.wifi.UPnPResult
import com.mm.android.mobilecommon.viewmodel.UPnP.BaseUPnPViewModel
import com.mm.android.mobilecommon.viewmodel.UPnP.UPnPDCouldViewModel
import com.mm.android.mobilecommon.viewmodel.UPnP.UPnPLocalViewModel
import com.mm.android.mobilecommon.widget.CommonItemView
import resources6.DrawableRes2
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2

@Route(path = "/DeviceModule/activity/UPnPConfigActivity")
class UPnPConfigActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned in initData. Both observeViewModel and initView use it, so initData must run first.
     */
    private lateinit var viewModel: BaseUPnPViewModel

    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    private val mAdapter by lazy {
        UPnPConfigAdapter()
    }

    /**
     * Null when the intent has no "device" extra. Its id then counts as 0, which selects the local
     * model.
     */
    private var device: Device? = null
    /**
     * Replaced as a whole by each config result. Row taps toggle entries by index, so this list
     * must be the one the adapter last received.
     */
    private var configList: MutableList<UPnPConfig> = ArrayList()
    /**
     * Set from mLocalUPnPConfig. The switch handler edits it only when it is non-null.
     */
    private var upnpInfo: CFG_UPNP_INFO? = null
    /**
     * Set from mUPnPConfig. The switch handler edits it only when it is non-null.
     */
    private var upnpResult: UPnPResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds2.activity_upnp_config)
        initData()
        observeViewModel()
        initView()
    }

    // Looks a view up once and keeps it by id for later calls.
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    private fun initData() {
        // The device id chooses the model. For example, id 999999 gives UPnPLocalViewModel, while
        // 1000000 gives UPnPDCouldViewModel.
        device = intent.getSerializableExtra("device") as Device?
        viewModel =
            if ((device?.id ?: 0) < 1000000) ViewModelProvider(this).get(UPnPLocalViewModel::class.java) else
            ViewModelProvider(this).get(
                    UPnPDCouldViewModel::class.java) as BaseUPnPViewModel
    }

    private fun initView() {
        (findViewCached(ResourceIds.title_center) as TextView).let {
            it.text = resources.getString(StringRes2.upnp_title)
        }
        (findViewCached(ResourceIds.title_left) as ImageView).let {
            it.setBackgroundResource(DrawableRes2.common_title_back_style)
            it.setOnClickListener(this)
        }
        (findViewCached(ResourceIds.title_right_image) as ImageView).setVisibility(
            View.INVISIBLE
        )
        (findViewCached(ResourceIds.title_right_text) as TextView).let {
            it.text = it.resources.getString(StringRes2.save)
            it.setVisibility(View.VISIBLE)
            it.setOnClickListener(this)
        }
        (findViewCached(ResourceIds.upnp_switch_item) as CommonItemView).let {
            it.setOnCommonItemClickListener(object : CommonItemView.OnCommonItemClickListener() {
                // isOpen is the state before the tap. The switch is redrawn with the opposite
                // value, and that value is written to whichever config object is loaded. Nothing
                // reaches the device until save.
                override fun onSwitchClick(isOpen: Boolean) {
                    (findViewCached(ResourceIds.upnp_switch_item) as CommonItemView).showSwitch(
                        true,
                        !isOpen
                    )
                    upnpInfo?.let {
                        it.bEnable = !isOpen
                    }
                    upnpResult?.let {
                        it.enable = !isOpen
                    }
                }

                // Retry after a failed load. The switch shows its loading state and the status is
                // requested again.
                override fun onErrorClick() {
                    (findViewCached(ResourceIds.upnp_switch_item) as CommonItemView).showLoading(true)
                    viewModel.getUPnPStatus(device)
                }
            })
        }
        (findViewCached(ResourceIds.upnp_config_list) as RecyclerView).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = mAdapter
        }
        // A row tap flips that entry's enable flag and redraws the list. The change stays local
        // until save.
        mAdapter.setItemClickListener { itemView, config, position ->
            configList[position].enable = !configList[position].enable
            mAdapter.refreshDatas(configList)
        }
        (findViewCached(ResourceIds.upnp_switch_item) as CommonItemView).showLoading(true)
        // First load. The answer arrives through mLocalUPnPConfig or mUPnPConfig.
        viewModel.getUPnPStatus(device)
    }

    private fun observeViewModel() {
        viewModel.showLoading.observe(this) {
            toggleProgress(it)
        }
        viewModel.toastTip.observe(
            this) {
            showToast(it)
        }
        viewModel.toastTipStr.observe(this) {
            showToast(it)
        }
        viewModel.mLocalUPnPConfig.observe(this) {
            // A null config means the read failed. The switch then shows its error view, and
            // tapping it retries through onErrorClick.
            if (it == null) {
                (findViewCached(ResourceIds.upnp_switch_item) as CommonItemView).showErrorView(true)
            } else {
                (findViewCached(ResourceIds.upnp_switch_item) as CommonItemView).showSwitch(
                    true, it.bEnable
                )
                configList = buildConfigList(it)
                // Port states are requested only after configList is built, because applyStatus
                // matches states to entries by index.
                viewModel.queryDeviceStateUpnp(device, it)
                upnpInfo = it
            }
        }
        viewModel.mLocalUPnPStatus.observe(this) {
            // Entries with no matching status keep their previous working value.
            applyStatus(it, configList)
            mAdapter.refreshDatas(configList)
        }
        // On success the screen closes. On failure it stays open so the user can save again.
        viewModel.mSetUPnPEnableResult.observe(this) {
            if (it) {
                Toast.makeText(this, getString(StringRes2.setting_success), Toast.LENGTH_SHORT).show()
                onBackPressed()
            } else {
                Toast.makeText(this, getString(StringRes2.setting_failed), Toast.LENGTH_SHORT).show()
            }
        }
        viewModel.mUPnPConfig.observe(this) {
            if (it == null) {
                (findViewCached(ResourceIds.upnp_switch_item) as CommonItemView).showErrorView(true)
            } else {
                (findViewCached(ResourceIds.upnp_switch_item) as CommonItemView).showSwitch(
                    true,
                    it.enable
                )
                // A null upnpConfigs gives an empty list.
                configList = it.upnpConfigs?.toMutableList() ?: ArrayList()
                mAdapter.refreshDatas(configList)
                upnpResult = it
            }
        }
    }

    private fun buildConfigList(info: CFG_UPNP_INFO): ArrayList<UPnPConfig> {
        val result = ArrayList<UPnPConfig>()
        val pstuMapTable = info.pstuMapTable
        val nReturnTable = info.nReturnTable
        // Uses nReturnTable rows, capped by the table size. For example, nReturnTable 5 with a
        // 3-entry table yields 3 configs.
        for (i in 0 until nReturnTable) {
            if (i < pstuMapTable.size) {
                UPnPConfig().apply {
                    enable = pstuMapTable[i].bEnable
                    innerPort = pstuMapTable[i].nInnerPort.toString()
                    // The name comes from a fixed byte buffer, so everything from the first NUL
                    // onward is dropped. For example, bytes "HTTP\0\0" give "HTTP".
                    name = String(pstuMapTable[i].szServiceName, Charsets.UTF_8).substringBefore('\u0000')
                    serviceType = pstuMapTable[i].emServiceType.toString()
                }.let {
                    result.add(it)
                }
            }
        }
        return result
    }

    private fun applyStatus(info: NET_GET_UPNPSTATUS_INFO, list: List<UPnPConfig>) {
        for (i in 0 until list.size) {
            if (i < info.pemPortMapStatus.size) {
                // Only a status of exactly 1 counts as working. Statuses past the end of the list
                // are ignored.
                list[i].working = info.pemPortMapStatus[i] == 1
            }
        }
    }

    private fun toggleProgress(isOpen: Boolean) {
        if (isOpen) {
            showProgressDialog(StringRes2.loading, false)
        } else {
            hideProgressDialogFragment()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id ?: -1) {
            ResourceIds.title_left -> {
                onBackPressed()
            }

            ResourceIds.title_right_text -> {
                // Sends the edited list together with whichever of upnpInfo or upnpResult was
                // loaded. The outcome comes back through mSetUPnPEnableResult.
                viewModel.setUPnPEnable(device, upnpInfo, configList, upnpResult)
            }
        }
    }
}

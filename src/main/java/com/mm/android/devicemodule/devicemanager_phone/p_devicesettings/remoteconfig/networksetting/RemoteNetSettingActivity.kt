/*
 * Shows a remote network settings screen for the device passed in the intent, with a UPnP switch
 * and a DDNS item. Two view models fetch the UPnP status and the DDNS config, and their LiveData
 * outputs drive the progress dialog, the toasts, the switch state and the DDNS item text. The last
 * UPnP response received is kept, and when the switch is toggled it is sent back with its enable
 * flag changed. Tapping the DDNS item fetches the config list and, if it has entries, opens the
 * DDNS config screen with request code 5050. A successful return reloads the stored config from
 * the database to refresh the item label.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.networksetting

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.upnp.UPnPConfigViewModel
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.upnp.UPnPResponse
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.db.ddns.DDNSConfig
import com.mm.android.mobilecommon.utils.DHPerformanceEngine
import com.mm.android.mobilecommon.viewmodel.DDNSConfigViewModel
import com.mm.android.mobilecommon.widget.CommonItemView
import resources6.DrawableRes2
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2

class RemoteNetSettingActivity : BaseActivity(), View.OnClickListener {

    /**
     * Filled from the "device" intent extra in initData. It stays null if that extra is absent, in
     * which case no UPnP request or event report is made.
     */
    private var device: Device? = null
    private val ddnsConfigList = ArrayList<DDNSConfig>()
    private lateinit var mDDNSConfigViewModel: DDNSConfigViewModel
    private lateinit var mUPnPVM: UPnPConfigViewModel
    /**
     * Set only by handleUpnpStatus. The switch handler checks isInitialized before using it, so
     * toggling before the first status arrives sends nothing.
     */
    lateinit var uPnPResponse:UPnPResponse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds2.p_devicemanager_activity_remote_config)

        mDDNSConfigViewModel = ViewModelProvider(this).get(DDNSConfigViewModel::class.java)
        mUPnPVM = ViewModelProvider(this).get(UPnPConfigViewModel::class.java)

        // Observers are registered before initData starts the requests, so the results of those
        // requests reach the handle* methods below.
        observeViewModels()

        initView()
        initData()
    }

    private fun initData() {
        device = intent.getSerializableExtra("device") as Device?
        findViewById<CommonItemView>(ResourceIds.upnp_item).showLoading(true)
        device?.let {
            mUPnPVM.getUPnPStatus(it)
        }

        findViewById<CommonItemView>(ResourceIds.ddns_item).showLoading(true)
        // The device may be null here. The callback adds any returned entries to ddnsConfigList,
        // then asks for the stored config, which comes back through queryDDNSConfigLiveData to set
        // the DDNS item label.
        mDDNSConfigViewModel.getDDNSConfig(device){
            it?.let { list ->
                ddnsConfigList.addAll(list)
            }
            mDDNSConfigViewModel.queryDDNSConfigFromDB(device)
        }
    }

    private fun initView() {
        findViewById<ImageView>(ResourceIds.title_left_image).let {
            it.setBackgroundResource(DrawableRes2.title_back_icon)
            it.setOnClickListener(this)
        }

        findViewById<ImageView>(ResourceIds.title_right_image).let {
            it.setVisibility(View.INVISIBLE)
        }

        findViewById<TextView>(ResourceIds.title_right_text).let {
            it.setText(it.getResources().getString(StringRes2.title_right_label))
            it.setVisibility(View.GONE)
        }

        findViewById<TextView>(ResourceIds.title_center_text).let {
            it.setText(getResources().getString(StringRes2.remote_net_setting_title))
        }

        findViewById<CommonItemView>(ResourceIds.upnp_item).let {
            // Draws the switch off as a placeholder; handleUpnpStatus later sets it to the
            // device's real enable value.
            it.showSwitch(true, false)
            it.setOnCommonItemClickListener(object :
                CommonItemView.OnCommonItemClickListener() {
                override fun onSwitchClick(isChecked: Boolean) {
                    // ids from 1000000 up belong to account devices, lower ones to local devices
                    device?.let { d ->
                        DHPerformanceEngine.uploadEventReport(
                            this@RemoteNetSettingActivity,
                            (if (d.id >= 1000000) DHPerformanceEngine.EventID.account_device_add_upnp else DHPerformanceEngine.EventID.local_device_add_upnp).toString()
                        )
                    }
                    // This changes the object last stored by handleUpnpStatus and sends that same
                    // instance back, so nothing is sent until uPnPResponse has been received.
                    // The enable value sent is the inverse of isChecked.
                    if (!this@RemoteNetSettingActivity::uPnPResponse.isInitialized) return
                    uPnPResponse.enable = !isChecked
                    device?.let { d->
                        mUPnPVM.setUPnPStatus(d, uPnPResponse)
                    }
                }
            })
        }

        findViewById<CommonItemView>(ResourceIds.ddns_item).let {
            it.setOnClickListener(this)
        }
    }

    /**
     * Both view models' loading flags, and the DDNS tap in onClick, all go through this one
     * show/hide pair for the dialog.
     */
    private fun showOrHideProgress(isShow: Boolean) {
        if (isShow) {
            showProgressDialog(StringRes2.loading_tip, false)
        } else {
            hideProgressDialogFragment()
        }
    }

    private fun observeViewModels() {
        mDDNSConfigViewModel.showLoading.observe(this) {
            handleDdnsLoading(it)
        }

        mDDNSConfigViewModel.toastTip.observe(this) {
            handleDdnsToast(it)
        }

        mDDNSConfigViewModel.ddnsConfigListLiveData.observe(this) {
            handleDdnsConfigList(it)
        }

        mDDNSConfigViewModel.queryDDNSConfigLiveData.observe(this) {
            handleQueryDdnsConfig(it)
        }

        mUPnPVM.showLoading.observe(this) {
            handleUpnpLoading(it)
        }

        mUPnPVM.toastTip.observe(this) {
            handleUpnpToast(it)
        }

        mUPnPVM.getUPnPResponse().observe(this) {
            handleUpnpStatus(it)
        }
    }

    private fun handleDdnsLoading(isShow: Boolean) {
        showOrHideProgress(isShow)
    }

    private fun handleDdnsToast(resId: Int) {
        showToast(resId)
    }

    /**
     * The parameter shadows the field of the same name, so this method navigates with the
     * LiveData's list, not the accumulated field. A null or empty list leads to no navigation.
     */
    private fun handleDdnsConfigList(ddnsConfigList: ArrayList<DDNSConfig>?) {
        ddnsConfigList?.let {
            if (it.size > 0) {
                // Uses the same route, extras and request code 5050 as onClick, so
                // onActivityResult handles a return from either path.
                ARouter.getInstance()
                    .build("/DeviceModule/activity/DDNSConfigActivity")
                    .withSerializable(
                        "device",
                        device
                    )
                    .withSerializable(
                        "ddns_info",
                        ddnsConfigList
                    )
                    .navigation(
                        this,
                        5050
                    )
            }
        }
    }

    /**
     * A null config shows the empty hint; otherwise the item shows the config's alias.
     */
    private fun handleQueryDdnsConfig(ddnsConfig: DDNSConfig?) {
        ddnsConfig?.let {
            findViewById<CommonItemView>(ResourceIds.ddns_item).showRightContent(
                ddnsConfig.alias
            )
        }?:run{
            findViewById<CommonItemView>(ResourceIds.ddns_item).showRightContent(
                getString(StringRes2.ddns_empty_hint)
            )
        }
    }

    private fun handleUpnpLoading(isShow: Boolean) {
        showOrHideProgress(isShow)
    }

    private fun handleUpnpToast(resId: Int) {
        showToast(resId)
    }

    /**
     * Redraws the switch from the response, then keeps that same instance so the next toggle can
     * change and resend it.
     */
    private fun handleUpnpStatus(uPnPResponse: UPnPResponse) {
        findViewById<CommonItemView>(ResourceIds.upnp_item).showSwitch(true, uPnPResponse.enable)
        this.uPnPResponse = uPnPResponse
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK return from request 5050, the DDNS config screen, triggers a database
        // reload, which updates the DDNS label through handleQueryDdnsConfig.
        if (resultCode == RESULT_OK && requestCode == 5050) {
            mDDNSConfigViewModel.queryDDNSConfigFromDB(device)
        }
    }

    override fun onClick(p0: View?) {
        // A null view maps to -1, which matches no branch, so the click is ignored.
        when(p0?.id?:-1){
            ResourceIds.title_left_image -> finish()

            ResourceIds.ddns_item -> {
                // The event reported is account or local by the same id cut-off as the UPnP
                // switch: for example, id 1000000 reports the account event and 999999 reports the
                // local one.
                device?.let { d->
                    DHPerformanceEngine.uploadEventReport(
                        this@RemoteNetSettingActivity,
                        (if (d.id >= 1000000) DHPerformanceEngine.EventID.account_device_add_ddns else DHPerformanceEngine.EventID.local_device_add_ddns).toString()
                    )
                }
                // Here the dialog is only shown. Hiding it is left to the view model's showLoading
                // updates.
                showOrHideProgress(true)
                mDDNSConfigViewModel.getDDNSConfig(device){
                    // Navigation happens only for a non-empty list. With a null or empty result
                    // the user stays on this screen.
                    if (it != null && !it.isNullOrEmpty()) {
                        ARouter.getInstance()
                            .build("/DeviceModule/activity/DDNSConfigActivity")
                            .withSerializable(
                                "device",
                                device
                            )
                            .withSerializable(
                                "ddns_info",
                                it
                            )
                            .navigation(
                                this@RemoteNetSettingActivity,
                                5050
                            )
                    }
                }
            }
        }
    }
}

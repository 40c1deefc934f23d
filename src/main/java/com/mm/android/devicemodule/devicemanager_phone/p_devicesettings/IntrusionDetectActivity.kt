/*
 * Shows one switch row that reads and changes a device's intrusion-detection ("removeProtection")
 * ability through DeviceFunctionCombineViewModel. onCreate first connects the view model's loading
 * and toast LiveData, then sets up the views, then reads the Device from the intent. The row is
 * made visible and queried only when the cloud device reports the "RemoveProtection" ability.
 * queryIntrusionState sets the switch from the query response or shows an error view, and tapping
 * that error view runs the query again. Turning the switch off is sent at once, turning it on
 * needs a confirmation dialog first, and both paths update the switch from the config callback.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.talberel.autonet.dhcorecommon.bean.ConfigDeviceAbilityParam
import com.talberel.autonet.dhcorecommon.bean.QueryDeviceAbilityParam
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.DeviceFunctionCombineViewModel
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.widget.CommonItemView
import resources6.DrawableRes2
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2

class IntrusionDetectActivity : BaseActivity(), View.OnClickListener {
    private var device : Device? = null
    private lateinit var mViewModel : DeviceFunctionCombineViewModel
    /**
     * Views found by findCachedView, keyed by resource id and kept for the life of the activity.
     */
    private val viewCache = mutableMapOf<Int, View>()

    // Looks up a view by id once and caches it for later calls
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T {
        var view = viewCache[id]
        // A lookup that finds no view stores nothing, so the next call with that id searches the
        // layout again.
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds2.activity_intrusion_detect_layout)
        // The view model must exist before subscribeUI and initData run, because both use it.
        mViewModel = ViewModelProvider(this).get(DeviceFunctionCombineViewModel::class.java)
        subscribeUI()
        initView()
        initData()
    }

    private fun initData() {
        // The device is read after initView, so the click handlers set up there only read it when
        // they are invoked.
        device = intent.getSerializableExtra("device") as Device?
        if (device!!.cloudDevice.hasAbility("RemoveProtection")) {
            findCachedView<CommonItemView>(ResourceIds.device_function_intrusion_detect).visibility = View.VISIBLE
            queryIntrusionState()
        }
    }

    private fun initView() {
        findCachedView<ImageView>(ResourceIds.back_button_id).setBackgroundResource(DrawableRes2.theme_back_id)
        findCachedView<ImageView>(ResourceIds.back_button_id).setOnClickListener(this)
        findCachedView<TextView>(ResourceIds.cli_identify).text = resources.getString(StringRes2.intrusion_detect_title)
        findCachedView<CommonItemView>(ResourceIds.device_function_intrusion_detect).setOnCommonItemClickListener(
            object : CommonItemView.OnCommonItemClickListener() {
                override fun onSwitchClick(isOpen : Boolean) {
                    // isOpen is the state the switch showed before the tap: an open switch is
                    // turned off directly, while a closed one is turned on only from the dialog's
                    // positive button.
                    if (isOpen) {
                        switchIntrusionState(false)
                    } else {
                        showConfirmDialog()
                    }
                }
                override fun onErrorClick() {
                    findCachedView<CommonItemView>(ResourceIds.device_function_intrusion_detect).showLoading(true)
                    queryIntrusionState()
                }
            }
        )
    }

    private fun queryIntrusionState() {
        // Copying the field into a local value gives the null checks below a value that does not
        // change.
        val device = device
        device?.run {
            val cloudDevice = device.cloudDevice
            cloudDevice?.run {
                // An offline cloud device gets the error view without any request being sent.
                if (!cloudDevice.isCloudOnline) {
                    findCachedView<CommonItemView>(ResourceIds.device_function_intrusion_detect).showErrorView(true)
                } else {
                    val deviceBeans = ArrayList<QueryDeviceAbilityParam.DeviceBean>()
                    val deviceBean = QueryDeviceAbilityParam.DeviceBean()
                    deviceBean.type = DeviceEntity.AbilitysSwitch.removeProtection.name
                    deviceBeans.add(deviceBean)
                    // The query asks only for the removeProtection type, and the callback receives
                    // the response together with a success flag.
                    mViewModel.queryDeviceAbility(this@IntrusionDetectActivity.device?.cloudDevice?.sn, deviceBeans, null){ rsp, result ->
                        if (result && rsp?.device != null) {
                            // Only the first entry whose type matches sets the switch: "on" shows
                            // it open and any other enable value shows it closed. A successful
                            // response with no matching entry leaves the row as it was.
                            for (device in rsp.device) {
                                if (device.type == DeviceEntity.AbilitysSwitch.removeProtection.name) {
                                    findCachedView<CommonItemView>(ResourceIds.device_function_intrusion_detect).showSwitch(true, device.enable == "on")
                                    break
                                }
                            }
                        } else {
                            findCachedView<CommonItemView>(ResourceIds.device_function_intrusion_detect).showErrorView(true)
                        }
                    }
                }
            }?: findCachedView<CommonItemView>(ResourceIds.device_function_intrusion_detect).showErrorView(true)
        }?: findCachedView<CommonItemView>(ResourceIds.device_function_intrusion_detect).showErrorView(true)
    }

    private fun showConfirmDialog() {
        CommonAlertDialog.Builder(this).setMessage(StringRes2.intrusion_desc)
            .setNegativeButton(StringRes2.cancel) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(StringRes2.intru_active) { dialog, _ ->
                dialog.dismiss()
                switchIntrusionState(true)
            }.show()
    }

    private fun switchIntrusionState(open: Boolean) {
        // The row shows its own loading state until the callback replaces it through showSwitch.
        findCachedView<CommonItemView>(ResourceIds.device_function_intrusion_detect).showLoading(true)
        val deviceBeans = ArrayList<ConfigDeviceAbilityParam.DeviceBean>()
        val deviceBean = ConfigDeviceAbilityParam.DeviceBean()
        deviceBean.type = DeviceEntity.AbilitysSwitch.removeProtection.name
        deviceBean.enable = if (open) "on" else "off"
        deviceBeans.add(deviceBean)
        mViewModel.configDeviceAbility(device?.cloudDevice?.sn, deviceBeans, null){ data ->
            if (data) {
                // On success the switch is flipped from whatever it currently shows. For example,
                // a switch that showed closed before the user confirmed turning it on ends up
                // open.
                findCachedView<CommonItemView>(ResourceIds.device_function_intrusion_detect).showSwitch(true, !findCachedView<CommonItemView>(ResourceIds.device_function_intrusion_detect).switchOpen)
            } else {
                // On failure the switch goes back to its state before the request, so a failed
                // request with open=true shows the switch closed.
                findCachedView<CommonItemView>(ResourceIds.device_function_intrusion_detect).showSwitch(true, !open)
            }
        }
    }

    override fun onClick(view: View?) {
        if (view == null) {
            return
        }
        if (view.id == ResourceIds.back_button_id) {
            finish()
        }
    }

    private fun subscribeUI() {
        // The screen-wide loading indicator follows the view model's showLoading, separately from
        // the row's own loading state.
        mViewModel.showLoading.observe(this){
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        // Messages from either toast LiveData are shown as toasts.
        mViewModel.toastTip.observe(this) {
            showToast(it)
        }

        mViewModel.toastTipStr.observe(this){
            showToast(it)
        }
    }
}

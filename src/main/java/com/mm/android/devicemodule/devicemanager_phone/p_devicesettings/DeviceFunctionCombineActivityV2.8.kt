package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeViewModel
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.DeviceFunctionCombineViewModel
import com.mm.android.devicemodule.devicemanager_phone.utils.AreaHelper
import com.mm.android.mobilecommon.AppManager
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion
import com.mm.android.mobilecommon.dialog.PreSleepTipDialog
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode
import com.mm.android.mobilecommon.eventbus.event.BaseEvent
import com.mm.android.mobilecommon.eventbus.event.ChannelDeviceUpdatePermissionEvent
import com.mm.android.mobilecommon.eventbus.event.DeviceUpdatePermissionEvent
import com.mm.android.mobilecommon.viewmodel.MessagePushViewModel
import com.mm.android.mobilecommon.widget.CommonItemView
import resources6.R

@Route(path = "/DeviceModule/activity/ DeviceFunctionCombineActivityV2")
class DeviceFunctionCombineActivityV2 : BaseActivity(), View.OnClickListener, NestedScrollView.OnScrollChangeListener {
    private lateinit var messagePushViewModel: MessagePushViewModel
    private lateinit var mViewModel: DeviceFunctionCombineViewModel
    private lateinit var cloudUpgradeViewModel: CloudUpgradeViewModel

    private var device: Device? = null
    private var deviceVersion: DeviceVersion? = null

    private lateinit var itemViews: List<View>

    private var shareState: Pair<Boolean, String>? = null

    /**
     * Starts at -1. It is passed to getUpgradeInfo and compared as a string with the event's
     * deviceId.
     */
    private var channelIndex = -1

    private val helper = AreaHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.D2)
        messagePushViewModel = ViewModelProvider(this).get(MessagePushViewModel::class.java)
        mViewModel = ViewModelProvider(this).get(DeviceFunctionCombineViewModel::class.java)
        cloudUpgradeViewModel = ViewModelProvider(this).get(CloudUpgradeViewModel::class.java)
        // itemViews is lateinit, so it is assigned before the init calls below. Reading it earlier
        // throws UninitializedPropertyAccessException.
        itemViews = listOf(
            findViewById<CommonItemView>(R.id.Ha),
            findViewById<CommonItemView>(R.id.jq),
            findViewById<CommonItemView>(R.id.A8),
            findViewById<CommonItemView>(R.id.d8),
            findViewById<CommonItemView>(R.id.f8),
            findViewById<CommonItemView>(R.id.e8),
            findViewById<CommonItemView>(R.id.E8)
        )
        initData()
        initView()
        reInitWithoutActivityReload()
    }

    /**
     * 处理设备相关的消息事件
     */
    override fun onMessageEvent(event: BaseEvent) {
        super.onMessageEvent(event)
        if (event is DMSSCommonEvent) {
            when (event.code) {
                DMSSCommonEvent.DEVICE_CLOUD_UPGRAD -> {
                    // device!! throws if a cloud-upgrade event arrives before device is set.
                    if (event.bundle != null && device!!.id == event.bundle.getInt("deviceId")) {
                        mViewModel.getUpgradeInfo(device!!, channelIndex) { enableAnyVersionUpgrade, statue, progress, version ->
                            applyUpgradeState(enableAnyVersionUpgrade, statue, progress, version)
                            refreshVersion(version)
                        }
                    }
                }
                DMSSCommonEvent.DEVICE_NAME_MODITY -> {
                    val bundle = event.bundle
                    if (bundle != null) {
                        bundle.getString("deviceId")
                        val newName = bundle.getString("devName") ?: ""
                        device?.cloudDevice?.deviceName = newName
                        refreshDeviceName()
                    }
                }
                DMSSCommonEvent.DEVICE_ENTER_PREPARE_SLEEP_ACTION -> {
                    // The pre-sleep tip appears only when the event's SN matches this device and
                    // no player view is showing. The bundle check runs first, so device!! is
                    // reached only with a non-null bundle.
                    if (event.bundle != null && device!!.cloudDevice.sn == event.bundle.getString("devSN") && !isPlayerViewShowing()) {
                        val value = event.bundle.getInt("prepareSleepCountdown")
                        val preSleepTipDialog =
                            PreSleepTipDialog().setPreSleepValue(value).setClickFunctionListener(object : PreSleepTipDialog.ClickFunctionListener {
                                override fun clickCancelSleep() {
                                    val deviceFunctionCombineViewModel = this@DeviceFunctionCombineActivityV2.mViewModel
                                    val nowDevice = this@DeviceFunctionCombineActivityV2.device
                                    deviceFunctionCombineViewModel.cancelPreSleep(nowDevice!!) {}
                                }

                                override fun clickClose(time: Int) {
                                }

                                override fun countDownFinish(time: Int) {
                                }
                            })
                        // The dialog is shown on whichever activity is currently in front, not
                        // necessarily this one. That activity must be an AppCompatActivity, or the
                        // cast throws ClassCastException.
                        val activity = AppManager.getAppManager().currentActivity()
                        preSleepTipDialog.show((activity as AppCompatActivity).supportFragmentManager, "pre_sleep_tip_dialog")
                    }
                }
                DMSSCommonEvent.DEVICE_ONLINE_OFFLINE_ACTION -> {
                    // A return here exits onMessageEvent entirely. Nothing after this branch runs
                    // for the event.
                    if (event.bundle == null) return
                    if (!device!!.cloudDevice.sn.equals(event.bundle["deviceId"] as String, ignoreCase = true)) return
                    if (channelIndex.toString() != event.bundle["deviceId"] as String) return

                    val isOnlineStr = event.bundle.getString("isOnlineStr")
                    // The status is cleared before the online flag is set, so a previously stored
                    // status such as sleeping does not survive into the refresh.
                    device!!.cloudDevice.setDeviceStatus("")
                    device!!.cloudDevice.setIsOnline(isOnlineStr)
                    mViewModel.refreshDeviceStatus(device) { success, _, _ ->
                        if (success) {
                            findViewById<TextView>(R.id.pn).setTextColor(resources.getColor(R.color.L))
                            findViewById<TextView>(R.id.pn).text = resources.getString(R.string.Lc)
                            findViewById<View>(R.id.qn).setBackgroundResource(R.drawable.B7)
                        } else {
                            updateDeviceStatusView()
                        }
                    }
                }
                DMSSCommonEvent.DEVICE_SLEEP_AWAKE_ACTION -> {
                    if (event.bundle == null) return
                    if (!device!!.cloudDevice.sn.equals(event.bundle["deviceId"] as String, ignoreCase = true)) return
                    val deviceWorkModeStr = event.bundle.getString("device_work_mode")
                    // Only an exact match with SLEEPING_MODE_STR keeps the sleeping status. Any
                    // other mode string, including null, clears it.
                    device!!.cloudDevice.setDeviceStatus(
                        if (SolarWorkMode.SLEEPING_MODE_STR == deviceWorkModeStr) SolarWorkMode.SLEEPING_MODE_STR
                        else ""
                    )
                    // A sleep or awake report is treated as proof that the device is online.
                    device!!.cloudDevice.setIsOnline("true")
                    mViewModel.refreshDeviceStatus(device) { success, _, _ ->
                        if (success) {
                            findViewById<TextView>(R.id.pn).setTextColor(resources.getColor(R.color.L))
                            findViewById<TextView>(R.id.pn).text = resources.getString(R.string.Lc)
                            findViewById<View>(R.id.qn).setBackgroundResource(R.drawable.B7)
                        } else {
                            updateDeviceStatusView()
                        }
                    }
                }
                DMSSCommonEvent.DEVICE_CHANNEL_MODITY -> {
                    val linkChannel =
                        if (event.bundle != null) event.bundle["link_Channel_Ids"] as String else return
                    // An empty channel string leaves the previously shown right content unchanged.
                    if (!TextUtils.isEmpty(linkChannel)) {
                        findViewById<CommonItemView>(R.id.A8).showRightContent(linkChannel)
                    }
                }
                else -> {
                }
            }
        } else if (event is DeviceManagerCommonEvent) {
            when (event.code) {
                "cloud_upgrade_success_event" -> {
                    val bundle = event.bundle
                    bundle.getString("devSN")
                    val status = bundle.getBoolean("device_upgrade_success")
                    // A successful upgrade clears the can-be-upgraded flag and hides the tip. A
                    // failed one leaves both set.
                    device?.cloudDevice?.setCanBeUpgrade(!status)
                    setUpgradeTipVisible(!status)
                }
                else -> {

                }
            }
        } else if (event is DeviceUpdatePermissionEvent) {
            val deviceUpdatePermissionObj = event.permissionObj
            // The reload happens only when at least one permission entry belongs to this device's
            // SN. Otherwise the handler returns without touching the screen.
            deviceUpdatePermissionObj?.firstOrNull { obj ->
                obj?.deviceId == device?.cloudDevice?.sn
            } ?: return
            reInitWithoutActivityReload(false)
        } else if (event is ChannelDeviceUpdatePermissionEvent) {
            val deviceUpdatePermissionObj = event.channelPermissionObj?.deviceId
            // If both the event's deviceId and this device's SN are null, they compare equal and
            // the reload still runs.
            if (deviceUpdatePermissionObj != device?.cloudDevice?.sn) return
            reInitWithoutActivityReload(false)
        }
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // scrollY is in pixels. The header text appears once the content has scrolled more than 90
        // px (91 and up) and hides again at 90 or less.
        if (scrollY > 90) {
            findViewById<TextView>(R.id.px).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.px).visibility = View.GONE
        }
    }
}

package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.view.View
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import com.alibaba.android.arouter.facade.annotation.Route
import com.mm.android.devicemodule.R
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeViewModel
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.LinkedChannelProvider
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.DeviceFunctionCombineViewModel
import com.mm.android.devicemodule.devicemanager_phone.utils.AreaHelper
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.utils.AppConstant
import com.mm.android.mobilecommon.viewmodel.MessagePushViewModel
import com.mm.android.mobilecommon.widget.CommonItemView

@Route(path = "/DeviceModule/activity/ DeviceFunctionCombineActivityV2")
class DeviceFunctionCombineActivityV2 : BaseActivity(), View.OnClickListener,
    NestedScrollView.OnScrollChangeListener {

    private var device: Device? = null
    private var channelInfo: LinkedChannelProvider? = null
    private var messagePushViewModel: MessagePushViewModel? = null
    private var isOpenRemind = false
    private var deviceVersion: DeviceVersion? = null
    /** 共享设备下需要隐藏的功能项 */
    private var itemViews: List<View>? = null

    private val helper = AreaHelper()
    private var shareState: Pair<Boolean, String>? = null   // second: 共享类型
    private var lastShareInfo: Pair<Boolean, String>? = null
    /**
     * -1 means no channel is selected.
     */
    private var channelIndex = -1

    private lateinit var mViewModel: DeviceFunctionCombineViewModel

    private lateinit var mCloudUpgradeViewModel: CloudUpgradeViewModel

    /**
     * 是不是自己拥有的云设备
     */
    private val isOwnedCloudDevice: Boolean
        get() = device?.cloudDevice?.isShared == 0

    /**
     * 是不是本地设备
     */
    private val isLocalDevice: Boolean?
        get() = device?.let { if (it.id < 1000000) true else null }

    /**
     * 是否支持当前云升级
     */
    private val isCloudUpgradeSupported: Boolean
        get() {
            return if (device?.cloudDevice?.hasAbility("LUC") ?: false
                || device?.cloudDevice?.hasAbility("LBP") ?: false
            ) {
                // Needs LUC or LBP and an owned device. isShared must be exactly 0, so a missing
                // cloudDevice gives false.
                isOwnedCloudDevice
            } else {
                false
            }
        }

    /**
     * Returns either visible or View.GONE. Ids below 1000000 count as local devices and owned
     * cloud devices keep every item. Only shared cloud devices have items hidden.
     */
    private fun handleItemVisibilityByShareType(
        visible: Int,
        view: View
    ): Int {
        device?.run {
            // 本地设备
            if (id < 1000000) {
                return visible
            } else {
                // 自己拥有的云设备
                if (isOwnedCloudDevice) {
                    return visible
                }
                // 单通道共享
                if ("channelShare" == shareState?.second) {
                    // An NVR shared by channel with a channel selected hides advanced settings,
                    // planned task, disk and the shared-hidden itemViews. In every other channel
                    // share only those three items stay.
                    if (cloudDevice?.isNVRDevice == true && channelIndex != -1) {  // 单通道共享的NVR设备
                        if (view.id == findCachedView(R.id.ab_advanced_settings).id ||
                            view.id == findCachedView(R.id.ab_planed_task).id ||
                            view.id == findCachedView(R.id.ab_disk).id ||
                            itemViews?.contains(view) == true
                        ) {
                            return View.GONE
                        }
                    } else {
                        // 只保留这三项
                        if (view.id != findCachedView(R.id.ab_advanced_settings).id &&
                            view.id != findCachedView(R.id.ab_planed_task).id &&
                            view.id != findCachedView(R.id.ab_disk).id
                        ) {
                            return View.GONE
                        }
                    }
                    return visible
                }
                // 其他共享类型
                if (view.id == findCachedView(R.id.ab_advanced_settings).id ||
                    view.id == findCachedView(R.id.ab_planed_task).id ||
                    view.id == findCachedView(R.id.ab_disk).id
                ) {
                    if (cloudDevice?.isNVRDevice == true) {
                        // For other share types an NVR keeps the three items only with no channel
                        // selected and both share flags true. A null pair counts as not true.
                        if (channelIndex != -1 || shareState?.first != true || lastShareInfo?.first != true) {
                            return View.GONE
                        }
                    } else {
                        // Non-NVR devices need both shareState and lastShareInfo to report true
                        // before the three items show.
                        if (shareState?.first != true || lastShareInfo?.first != true) {
                            return View.GONE
                        }
                    }
                } else if (itemViews?.contains(view) == true) {
                    return View.GONE
                }
            }
        }
        // Also reached when device is null, so nothing is hidden before the device is known.
        return visible
    }

    private fun handleDefenceChange(
        run: DeviceFunctionCombineActivityV2,
        it: AppConstant.Defence?
    ) {
        when (it) {
            // Armed devices cannot upgrade, so only a disarmed device goes on to the status query.
            AppConstant.Defence.defence -> run.showToast(R.string.c_plug_access_control_device_defence, Toast.LENGTH_SHORT)
            AppConstant.Defence.unDefence -> run.mCloudUpgradeViewModel.queryDeviceStatus(run.device?.cloudDevice, defenceUpgradeCallback(run))
            // unKnown is treated as a failed request. A null state does nothing.
            AppConstant.Defence.unKnown -> run.showToast(R.string.add_device_fail_request_failed, Toast.LENGTH_SHORT)
            else -> {}
        }
    }

    /** 请求关联通道信息，显示启用数/总数 */
    private fun requestChannelInfo() {
        (findCachedView(R.id.ab_link_channel) as CommonItemView).isEnabled = true

        device?.let { device ->
            val channel = channelInfo ?: return

            // isOnline is compared as the string "true". Offline devices leave the item enabled
            // with no count and no loading state change.
            if (device.cloudDevice == null || device.cloudDevice?.isOnline != "true") return

            mViewModel.getLinkedChannels(device, channel) { linkedChannels, hasAbility ->
                if (hasAbility) {
                    setLinkedChannels(linkedChannels)

                    val activeList = linkedChannels.filter {
                        // Null entries and entries without DeviceInfo count toward the total but
                        // never as enabled.
                        it?.DeviceInfo != null && it.DeviceInfo.Enable
                    }

                    // For example, 3 enabled out of 5 linked channels shows "3/5".
                    val result = "${activeList.size}/${linkedChannels.size}"
                    (findCachedView(R.id.ab_link_channel) as CommonItemView).showLoading(false)
                    (findCachedView(R.id.ab_link_channel) as CommonItemView).showRightContent(result)
                } else {
                    (findCachedView(R.id.ab_link_channel) as CommonItemView).showLoading(false)
                    (findCachedView(R.id.ab_link_channel) as CommonItemView).showErrorView(true)
                }
            }
        }
    }

    /** 请求当前Wi-Fi信息 */
    private fun requestCurrentWifiInfo() {
        // A hidden Wi-Fi item skips the request entirely.
        if ((findCachedView(R.id.device_function_wifi_setting) as CommonItemView).visibility == View.GONE) return
        mViewModel.getCurrentWifiInfo(device) { success, wifiInfo ->
            setCurWifiInfo(wifiInfo)
            (findCachedView(R.id.device_function_wifi_setting) as CommonItemView).showRightContent(
                if (success) wifiInfo?.ssid ?: "" else ""
            )
            analyClickOhNormal(device!!.id.toString(), (findCachedView(R.id.device_function_wifi_setting) as CommonItemView).rightContent)
        }
    }

    private fun refreshAll() {
        requestCurrentWifiInfo()
        requestShareState()
        requestUpgradeState()
        refreshFunctionItems()
        requestChannelInfo()
        requestDoorBellRingVolumeSize()
    }

    private fun requestDoorBellRingVolumeSize() {
        if ((findCachedView(R.id.ab_door_bell) as CommonItemView).visibility == View.GONE) {
            return
        }
        val device = device ?: return
        val cloudDevice = device.cloudDevice ?: return
        (findCachedView(R.id.ab_door_bell) as CommonItemView).showLoading(true)
        mViewModel.getDoorBellRingVolume(cloudDevice.sn) { hasAbility, value ->
            if (hasAbility) {
                // Values up to 100 round up to the next step: -5 becomes 0, 45 becomes 60, 100
                // stays 100. A value above 100 keeps this raw index.
                setSelectedIndex(value)
                // 音量归到 0/30/60/100 档位，超过100保持原值
                when {
                    value <= 0 -> setSelectedIndex(0)
                    value <= 30 -> setSelectedIndex(30)
                    value <= 60 -> setSelectedIndex(60)
                    value <= 100 -> setSelectedIndex(100)
                }
                // Null when no bottom item's key matches stateCode, case-insensitively.
                val contentValue: String? = bottomSelectItems.firstOrNull {
                    it.key.equals(stateCode.toString(), ignoreCase = true)
                }?.title
                (findCachedView(R.id.ab_door_bell) as CommonItemView).showRightContent(contentValue)
            } else {
                (findCachedView(R.id.ab_door_bell) as CommonItemView).showErrorView(true)
            }
        }
    }
}

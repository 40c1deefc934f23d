package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import app.face.AlarmSubscribeManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import device.cache2.DeviceFunctionCache
import com.alibaba.android.arouter.facade.annotation.Route
import com.talberel.jaltenia.widgets.PointTextView
import com.google.gson.Gson
import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.DeviceSettingsPresenter
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.LinkedChannelProvider
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.OwnedLinkedChannelProvider
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.OwnedPenetrateLinkedChannelProvider
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.SharedLinkedChannelProvider
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.SharedPenetrateLinkedChannelProvider
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.DeviceFunctionCombineViewModel
import com.mm.android.devicemodule.devicemanager_phone.utils.AreaHelper
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion
import com.mm.android.mobilecommon.cloud.db.DeviceManager
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.isChannelSupportAbility
import com.mm.android.mobilecommon.entity.isDualEye
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode
import com.mm.android.mobilecommon.ext.adjustItemContainerVisible
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.utils.SPUtils
import com.mm.android.mobilecommon.viewmodel.MessagePushViewModel
import com.mm.android.mobilecommon.widget.CommonItemContainer
import com.mm.android.mobilecommon.widget.CommonItemView
import com.mm.android.unifiedapimodule.ProviderManager
import resources6.ResourceIds
import app.ext.ViewExtKt2
import java.util.ArrayList
import kotlin.Pair

@Route(path = "/DeviceModule/activity/ DeviceFunctionCombineActivityV2")
class DeviceFunctionCombineActivityV2 : BaseActivity(), View.OnClickListener, NestedScrollView.OnScrollChangeListener {
    private lateinit var messagePushViewModel: MessagePushViewModel
    private lateinit var viewModel: DeviceFunctionCombineViewModel
    private val gson = Gson()
    private val areaHelper = AreaHelper()
    private var device: Device? = null
    private var channelFlag = true
    private var channelIndex: Int = -1
    private var areaRoomBeans: ArrayList<AreaRoomBean>? = null
    private lateinit var deviceCache: DeviceFunctionCache
    private var linkedChannelProvider: LinkedChannelProvider? = null
    private var deviceVersion: DeviceVersion? = null
    private var itemViews: List<View>? = null
    private var shareState: Pair<Boolean, String>? = null
    private var lastShareInfo: Pair<Boolean, String>? = null
    private var shouldRefresh = false

    /**
     * With fromIntent false, the device, channel index and cache from the previous call are kept,
     * and only the views are re-evaluated.
     */
    private fun initData(fromIntent: Boolean) {
        if (fromIntent) {
            device = intent.getSerializableExtra("device") as Device?
            channelIndex = intent.getIntExtra("channelNum", -1)
            // Without a channel number the page works at device level. A deviceType 19 device
            // opened on channel 0 is also treated as device level.
            channelFlag = intent.getIntExtra("channelNum", -1) == -1
            if (intent.hasExtra("allAreaDatas")) {
                areaRoomBeans = intent.getSerializableExtra("allAreaDatas") as ArrayList<AreaRoomBean>
            }
            if (device!!.cloudDevice != null && device!!.cloudDevice.deviceType == 19 && intent.getIntExtra("channelNum", -1) == 0) {
                channelFlag = true
            }
            AlarmSubscribeManager.getInstance().sharedDevice = channelFlag
            // The cache is read from SPUtils under the device id. Any failure while reading or
            // parsing falls back to an empty DeviceFunctionCache.
            deviceCache = try {
                if (SPUtils.get(device!!.id.toString(), "") != null) {
                    val json = device!!.id.toString().let { SPUtils.get(it, "") as String }
                    gson.fromJson(json, DeviceFunctionCache::class.java)
                } else {
                    DeviceFunctionCache()
                }
            } catch (e: Exception) {
                DeviceFunctionCache()
            }
            device?.apply {
                // Ids of 1000000 or more are refreshed from the account's DeviceDao by serial
                // number. Lower ids take the local path below.
                if (id >= 1000000) {
                    val channels = channelList
                    var deviceEntity =
                        DeviceDao.getInstance(ProviderManager.getAppProvider().appContext, ProviderManager.getAccountCustomProvider().getUsername(3)).getDeviceBySN(device?.cloudDevice?.sn)
                    deviceEntity?.let {
                        val pwd = it.realPwd
                        // Only a masked marker is logged, never the password itself.
                        LogUtil.i(DeviceSettingsPresenter.logTag, "device showPwd: " + if (pwd.isNullOrEmpty()) "" else "******")
                        val mode: SolarWorkMode? = if (cloudDevice != null) cloudDevice.workMode else null
                        val status = if (cloudDevice != null) cloudDevice.deviceStatus else null
                        // At this point the device field still holds the passed-in device, because
                        // the swap happens only two lines below.
                        val esf = device?.newAddESF ?: 0
                        val sdCardError = device?.isSdCardError ?: false
                        // The device is swapped for the stored entity. Channels, work mode,
                        // status, ESF and SD card error were read from the passed-in device before
                        // the swap and are written back, and the password comes from the entity.
                        device = it.toDevice()
                        device?.apply {
                            this.isSdCardError = sdCardError
                            newAddESF = esf
                            passWord = pwd
                            setChannelList(channels)
                            cloudDevice?.workMode = mode
                            cloudDevice?.deviceStatus = status
                        }
                    }
                } else {
                    // For type 2 devices, only the alarm flag is refreshed from DeviceManager.
                    // Nothing changes if the lookup returns null.
                    if (type == 2) {
                        val ipDeviceEntity = DeviceManager.instance().getDeviceByID(id)
                        if (ipDeviceEntity != null) {
                            isAlarm = ipDeviceEntity.isAlarm
                        }
                    }
                }
            }
        }

        // set when only the shared channel's message items stay visible
        var channelShareOnly = false
        device?.apply {
            (findCachedView(ResourceIds.rl_special_device_storage) as CommonItemView).showRightRedPoint(this.isSdCardError || this.isSdNeedInit)
            if (id >= 1000000) {
                // In shareState, first is read as the access flag and second as the share type,
                // compared with "channelShare" below.
                shareState = viewModel.getShareAuthority(this, channelIndex)
                lastShareInfo = viewModel.getShareFunctionAuthority(this, channelIndex, "message")
                if (!isOwnedCloudDevice()) {
                    if ("channelShare" == shareState?.second) {
                        // The channel-share layout applies unless this is an NVR device opened on
                        // a specific channel.
                        if (this.cloudDevice == null || this.cloudDevice.isNVRDevice.not() || channelIndex == -1) {
                            var parentLayout = findCachedView(ResourceIds.ll_all_functions_combine_v2) as LinearLayout?
                            if (parentLayout != null) {
                                // For the channel-share layout every direct child is hidden except
                                // the channel name and container1, and inside container1 only
                                // message receive, subscribe and alarm push are kept.
                                for (i in 0 until parentLayout.childCount) {
                                    var child = parentLayout.getChildAt(i)
                                    child ?: continue
                                    if (child.id == (findCachedView(ResourceIds.device_function_marked_item) as CommonItemView).id) {
                                        println("")
                                    }
                                    when (child.id) {
                                        (findCachedView(ResourceIds.tv_channel_name) as TextView).id -> {
                                            // the channel name stays visible
                                        }
                                        (findCachedView(ResourceIds.device_function_container1) as CommonItemContainer).id -> {
                                            var alarmSettings = if (child is LinearLayout) child else null
                                            alarmSettings?.apply {
                                                for (j in 0 until this.childCount) {
                                                    var grandChild = getChildAt(j)
                                                    grandChild ?: continue
                                                    if (grandChild.id != (findCachedView(ResourceIds.device_function_msg_receive) as CommonItemView).id
                                                            && grandChild.id != (findCachedView(ResourceIds.device_function_subscribe) as CommonItemView).id
                                                            && grandChild.id != (findCachedView(ResourceIds.device_function_alarm_push) as CommonItemView).id
                                                    ) {
                                                        grandChild.visibility = View.GONE
                                                    }
                                                }
                                            }
                                        }
                                        else -> {
                                            child.visibility = View.GONE
                                        }
                                    }
                                }
                            }
                            channelShareOnly = true
                            // Leaves the apply block early, so the itemViews hiding and the
                            // message-item share checks below are skipped for the channel-share
                            // layout.
                            return@apply
                        }
                    }
                    // Reached for every non-owned cloud device that is not using the channel-share
                    // layout.
                    itemViews?.forEach {
                        it.visibility = View.GONE
                    }
                    // For an NVR opened on a specific channel, the three message items are always
                    // hidden. At device level they need both shareState and lastShareInfo to grant
                    // access.
                    if (this.cloudDevice != null && this.cloudDevice.isNVRDevice) {
                        if (channelIndex != -1) {
                            (findCachedView(ResourceIds.device_function_msg_receive) as CommonItemView).visibility = View.GONE
                            (findCachedView(ResourceIds.device_function_subscribe) as CommonItemView).visibility = View.GONE
                            (findCachedView(ResourceIds.device_function_alarm_push) as CommonItemView).visibility = View.GONE
                        } else {
                            // A null pair counts as no access, same as a false first value.
                            if (shareState == null || shareState?.first == false || lastShareInfo == null || lastShareInfo?.first == false) {
                                (findCachedView(ResourceIds.device_function_msg_receive) as CommonItemView).visibility = View.GONE
                                (findCachedView(ResourceIds.device_function_subscribe) as CommonItemView).visibility = View.GONE
                                (findCachedView(ResourceIds.device_function_alarm_push) as CommonItemView).visibility = View.GONE
                            }
                        }
                    } else {
                        if (shareState == null || shareState?.first == false || lastShareInfo == null || lastShareInfo?.first == false) {
                            (findCachedView(ResourceIds.device_function_msg_receive) as CommonItemView).visibility = View.GONE
                            (findCachedView(ResourceIds.device_function_subscribe) as CommonItemView).visibility = View.GONE
                            (findCachedView(ResourceIds.device_function_alarm_push) as CommonItemView).visibility = View.GONE
                        }
                    }
                }
            }
        }
        // Everything from here to the end of the lambda runs on every call of the callback, not
        // once, so the restart, channel management, provider and night vision rules are re-applied
        // after each reported function.
        refreshDeviceName()
        // functionId identifies a function item, state is its ability state (0 = supported)
        viewModel.queryFunctionAbilities(device, channelIndex) { functionId, state ->
            when (functionId) {
                // Function 303 does not toggle an item. It sets loading when its state is 0.
                303 -> loading = state == 0
                306 -> (findCachedView(ResourceIds.device_function_volume) as CommonItemView).let { it.visibility = getItemVisibility(state, it) }
                310 -> (findCachedView(ResourceIds.device_function_open_door_record) as CommonItemView).let { it.visibility = getItemVisibility(state, it) }
                312 -> (findCachedView(ResourceIds.device_function_cloud_door_access_temporary_psw) as CommonItemView).let { it.visibility = getItemVisibility(state, it) }
                401 -> (findCachedView(ResourceIds.device_function_stream_config) as CommonItemView).let { it.visibility = getItemVisibility(state, it) }
                409 -> (findCachedView(ResourceIds.device_function_4g_info) as CommonItemView).let { it.visibility = getItemVisibility(state, it) }
                701 -> (findCachedView(ResourceIds.device_function_quick_response) as CommonItemView).let { it.visibility = getItemVisibility(state, it) }
                804 -> (findCachedView(ResourceIds.device_function_working_mode) as CommonItemView).let { it.visibility = getItemVisibility(state, it) }
                815 -> (findCachedView(ResourceIds.device_function_privacy_mode) as CommonItemView).let { it.visibility = getItemVisibility(state, it) }
                822 -> (findCachedView(ResourceIds.device_function_night_light) as CommonItemView).let { it.visibility = getItemVisibility(state, it) }
                810 -> (findCachedView(ResourceIds.device_function_alarm_push) as CommonItemView).let { it.visibility = getItemVisibility(state, it) }
                811 -> (findCachedView(ResourceIds.device_function_snooze) as CommonItemView).let { it.visibility = getItemVisibility(state, it) }
                102 -> (findCachedView(ResourceIds.device_function_msg_receive) as CommonItemView).let { it.visibility = getItemVisibility(state, it) }
                103 -> (findCachedView(ResourceIds.device_function_subscribe) as CommonItemView).let { it.visibility = getItemVisibility(state, it) }
                // Function 104 only records whether a refresh is needed, using state 0 as true.
                104 -> shouldRefresh = state == 0
                201 -> (findCachedView(ResourceIds.device_function_about_ring) as CommonItemView).let { it.visibility = getItemVisibility(state, it) }
                202 -> (findCachedView(ResourceIds.device_function_about_vto) as CommonItemView).let { it.visibility = getItemVisibility(state, it) }
                203 -> (findCachedView(ResourceIds.device_function_about_ringtone) as CommonItemView).let { it.visibility = getItemVisibility(state, it) }
                403 -> (findCachedView(ResourceIds.device_function_wifi_setting) as CommonItemView).let { it.visibility = getItemVisibility(state, it) }
                404 -> (findCachedView(ResourceIds.device_custom_video_encryption) as CommonItemView).let { it.visibility = getItemVisibility(state, it) }
                405 -> (findCachedView(ResourceIds.device_function_share) as CommonItemView).let { it.visibility = getItemVisibility(state, it) }
                406 -> (findCachedView(ResourceIds.device_function_cloud_upgrade) as CommonItemView).let { it.visibility = getItemVisibility(state, it) }
                504 -> (findCachedView(ResourceIds.rl_special_device_storage) as CommonItemView).let { it.visibility = getItemVisibility(state, it) }
                505 -> (findCachedView(ResourceIds.device_function_work_duration) as CommonItemView).let { it.visibility = getItemVisibility(state, it) }
                506 -> (findCachedView(ResourceIds.device_function_battery_manager) as CommonItemView).let { it.visibility = getItemVisibility(state, it) }
                818 -> (findCachedView(ResourceIds.device_function_audio_mutation) as CommonItemView).let { it.visibility = getItemVisibility(state, it) }
                819 -> (findCachedView(ResourceIds.device_function_resolution_ratio) as CommonItemView).let { it.visibility = getItemVisibility(state, it) }
                820 -> (findCachedView(ResourceIds.device_function_advance_setting) as CommonItemView).let {
                    // Advanced settings are only offered at device level. When a channel was
                    // opened, they stay hidden whatever state is reported.
                    it.visibility = if (channelFlag) getItemVisibility(state, it) else View.GONE
                }
            }
            if (ProviderManager.getAppProvider().currentPlatform == 101) {
                device?.let {
                    if (it.id >= 1000000 && it.cloudDevice.hasAbility("Reboot")) {
                        // Restart is offered for MultiFlag devices, single-channel devices, or
                        // when the whole device (not one channel) is open. Opening a channel of a
                        // multi-channel device without MultiFlag hides it.
                        if (it.cloudDevice.hasAbility("MultiFlag") || it.channelCount <= 1 || channelIndex == -1) {
                            (findCachedView(ResourceIds.device_function_restart) as LinearLayout).let { restart ->
                                restart.visibility = getItemVisibility(0, restart)
                            }
                        } else {
                            (findCachedView(ResourceIds.device_function_restart) as LinearLayout).visibility = View.GONE
                        }
                    }
                }
            }
            if (device != null && device!!.cloudDevice != null && device!!.cloudDevice.deviceType == 3) {
                (findCachedView(ResourceIds.device_function_channel_management) as CommonItemView).let { it.visibility = getItemVisibility(0, it) }
                // The provider is chosen from isShared and the DHPenetrate ability. Any isShared
                // other than 0 that is not "1 with DHPenetrate" gets SharedLinkedChannelProvider;
                // for example, 2 with DHPenetrate ends up there.
                linkedChannelProvider = if (device!!.cloudDevice.isShared == 0 && device!!.cloudDevice.hasAbility("DHPenetrate")) {
                    OwnedPenetrateLinkedChannelProvider()
                } else if (device!!.cloudDevice.isShared == 0 && !device!!.cloudDevice.hasAbility("DHPenetrate")) {
                    OwnedLinkedChannelProvider()
                } else if (device!!.cloudDevice.isShared == 1 && device!!.cloudDevice.hasAbility("DHPenetrate")) {
                    SharedPenetrateLinkedChannelProvider()
                } else {
                    SharedLinkedChannelProvider()
                }
            } else {
                (findCachedView(ResourceIds.device_function_channel_management) as CommonItemView).visibility = View.GONE
            }
            // When a deviceType 3 device is opened on one channel, the device-wide items are
            // hidden, including the channel management item just shown above. Night vision then
            // depends only on that channel's NVM ability.
            if (device?.cloudDevice != null && device?.cloudDevice?.deviceType == 3 && !channelFlag) {
                (findCachedView(ResourceIds.device_function_other_setting) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_4g_info) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_wifi_setting) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_share) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_working_mode) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.rl_special_device_storage) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_work_duration) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_battery_manager) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_quick_response) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_about_ring) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_about_vto) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_about_ringtone) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_snooze) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_volume) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_night_light) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_advance_setting) as CommonItemView).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_restart) as LinearLayout).visibility = View.GONE
                (findCachedView(ResourceIds.device_function_channel_management) as CommonItemView).visibility = View.GONE
                // The channel row is dereferenced directly, so a missing row for this serial
                // number and channel ends the callback with an exception.
                if (!ChannelDao.getInstance(ProviderManager.getAppProvider().appContext, ProviderManager.getAccountCustomProvider().getUsername(3))
                        .getChannelBySNAndNum(device!!.cloudDevice.sn, channelIndex).hasAbility("NVM")
                ) {
                    (findCachedView(ResourceIds.device_function_night_vision) as CommonItemView).visibility = View.GONE
                    // This return only ends the current callback call, so night vision stays
                    // hidden and later calls run the same checks again.
                    return@queryFunctionAbilities
                }
            } else if (!(device != null && device!!.cloudDevice != null && device!!.cloudDevice.hasAbility("DNVM"))) {
                // Night vision is kept if the device has NVM, or if it is dual-eye with NVM or
                // NVMV2 on the channel; otherwise it is hidden.
                if (!device!!.cloudDevice.hasAbility("NVM")
                    && (device == null || !device!!.isDualEye()
                            || !device!!.isChannelSupportAbility("NVM") && !device!!.isChannelSupportAbility("NVMV2"))
                ) {
                    (findCachedView(ResourceIds.device_function_night_vision) as CommonItemView).visibility = View.GONE
                    return@queryFunctionAbilities
                }
            }
            (findCachedView(ResourceIds.device_function_night_vision) as CommonItemView).let { it.visibility = getItemVisibility(0, it) }
        }
        updateAreaSettingVisibility()
        updateGroupTitleVisibility()

        viewModel.queryDeviceAbilityStates(device) { call4g, canUpdateFirmware, canUpdateFirmwareList ->
            updateDeviceAbilityStates(call4g, canUpdateFirmware, canUpdateFirmwareList)
        }

        showCachedDeviceInfo()

        refreshAll()

        // For an NVR or VTH channel, the upgrade point needs the channel's ChnUpgrade ability plus
        // deviceVersion. Otherwise it uses canBeUpgrade == 1 on the cloud device. Both cases also
        // require an owned cloud or local device.
        ViewExtKt2.setPointIndicator(findCachedView(ResourceIds.device_name) as PointTextView,
            if ((device?.cloudDevice?.isNVRDevice == true || device?.cloudDevice?.isVTHDevice == true) && channelIndex != -1) {
                if (ChannelDao
                        .getInstance(ProviderManager.getAppProvider().appContext, ProviderManager.getAccountCustomProvider().getUsername(3))
                        .getChannelBySNAndNum(device!!.cloudDevice.sn, channelIndex).hasAbility("ChnUpgrade")
                ) {
                    deviceVersion?.isCanBeUpgrade == true && (isOwnedCloudDevice() || isLocalDevice() == true)
                } else {
                    false
                }
            } else {
                device?.cloudDevice?.canBeUpgrade == 1 && (isOwnedCloudDevice() || isLocalDevice() == true)
            }
        )
        adjustItemContainerVisible(findViewById<View>(ResourceIds.device_function_container1))
        adjustItemContainerVisible(findViewById<View>(ResourceIds.device_function_container2))
        // Set after the container adjustment so that, for the channel-share layout, container2
        // stays hidden whatever that adjustment decided.
        if (channelShareOnly) {
            findViewById<View>(ResourceIds.device_function_container2).visibility = View.GONE
        }
        updateEsfRedPoints(device)
        // For a non-owned cloud device, the channel-share layout returns before the permission
        // toggle, so the function list keeps the trimmed state set above.
        if (device?.let { it.id >= 1000000 }== true && isOwnedCloudDevice().not() ) {
            if("channelShare" == shareState?.second) {
                if (this.device?.cloudDevice == null
                    || this.device?.cloudDevice?.isNVRDevice?.not()!!
                    || channelIndex == -1
                ) {
                    return
                }
            }
            // The full list is shown only when shareState grants access. A null shareState or a
            // false first value shows the no-permission view instead.
            if( shareState != null && shareState?.first == true){
                findViewById<View>(ResourceIds.ll_no_permission).visibility = View.GONE
                (findCachedView(ResourceIds.ll_all_functions_combine_v2) as LinearLayout).visibility = View.VISIBLE
            }else{
                findViewById<View>(ResourceIds.ll_no_permission).visibility = View.VISIBLE
                (findCachedView(ResourceIds.ll_all_functions_combine_v2) as LinearLayout).visibility = View.GONE
            }
        }

    }
}

/*
 * Turns a Device into navigation: every method except findChannelEntity either posts a
 * FlutterExEvent with a Bundle on the default EventBus, starts an activity from a Context, or
 * navigates by an ARouter path. Methods that need a Context take a target that must be a
 * BaseFragment or an Activity; any other target is logged and the call ends. Ids at or above
 * 1000000 take the cloud branches. Platform 100 without isImouLC redirects trusteeship, and
 * sharing in DCloud-selected countries, to the account upgrade screen. No state is kept between
 * calls.
 */
package com.mm.android.devicemodule.devicemanager_phone.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceAddShareActivity
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivityV2
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.DeviceLabelActivity
import com.mm.android.mobilecommon.base.BaseFragment
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.device.BlueCardInfo
import com.mm.android.mobilecommon.entity.multipleChannelSupport
import com.mm.android.mobilecommon.eventbus.event.flutter.FlutterExEvent
import com.mm.android.mobilecommon.utils.DHPerformanceEngine
import com.mm.android.mobilecommon.utils.JsonUtil
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.unifiedapimodule.ProviderManager
import com.fendarel.AppRouter
import com.ralrevel.bean.ChannelEntity
import app.state.GatewayAlarmEntry
import app.device2.DeviceJsonMapper

/**
 * 负责设备相关的跳转逻辑
 */
object RouteUtils {

    /**
     * 跳转设备告警页面
     */
    @JvmStatic
    fun postGatewayAlarmOperation(device: Device?) {
        // Builds a one-entry gateway list; a missing sn or name becomes an empty string rather
        // than null.
        val bundle = Bundle()
        val gatewayList = mutableListOf<GatewayAlarmEntry>()
        val isCloudShare = device?.cloudDevice?.isShared == 1
        val isHaveAlarmPermit = device?.cloudDevice?.shareEnable == 0
        // The entry is restricted only when isShared is 1 and shareEnable is 0; a null device or
        // cloud device gives false.
        val isRestrictedShare = isCloudShare && isHaveAlarmPermit
        gatewayList.add(GatewayAlarmEntry(device?.cloudDevice?.sn?: "",device?.cloudDevice?.deviceName?: "",isRestrictedShare))
        // The list travels as a JSON string, while deviceId and deviceCatalog are put directly and
        // may be null.
        bundle.putString("gatewayList", JsonUtil.toJson(gatewayList))
        bundle.putString("deviceId", device?.cloudDevice?.sn)
        bundle.putString("deviceCatalog", device?.cloudDevice?.catalog)
        // Posted under the name gatewayAlarmOperation; nothing is returned or awaited here.
        org.greenrobot.eventbus.EventBus.getDefault().post(FlutterExEvent("gatewayAlarmOperation", bundle))
    }

    /**
     * 打开Flutter托管详情页
     * @param device 目标设备
     */
    @JvmStatic
    fun openTrusteeshipPage(
        target: Any, device: Device?
    ) {
        // Only a BaseFragment or an Activity can supply the Context; any other target is logged
        // and the call ends before the usage report.
        val context: Context
        if (target is com.mm.android.mobilecommon.base.BaseFragment) {
            context = target.requireContext()
        } else if (target is Activity) {
            context = target
        } else {
            Log.w("RouteUtils", "$target not supported!")
            return
        }
        // The usage event is reported before the platform check, so it is sent even when the user
        // is redirected to the upgrade screen.
        DHPerformanceEngine.uploadEventReport(
            context, DHPerformanceEngine.EventID.home_device_host.toString()
        )
        // 兼容性封装处理逻辑
        if (ProviderManager.getAppProvider().getCurrentPlatform() == 100 && !ProviderManager.getAppProvider().isImouLC) {
            val intent = Intent(
                context, ProviderManager.getDMSSCompatibleProvider().getAccountUpgradeClass()
            )
            context.startActivity(intent)
            return
        }

        // A null device, or one with no status, counts as 0 in the comparison below.
        val maintenanceStatus = device?.maintenanceStatus ?: 0
        val trusteeshipParams = HashMap<String, Any>()
        // Only these three states open the details page; every other value opens the application
        // list.
        if (maintenanceStatus == Device.MaintenanceStatus.Entrusted.value
            || maintenanceStatus == Device.MaintenanceStatus.UnderReview.value
            || maintenanceStatus == Device.MaintenanceStatus.Rejected.value) {
            // 托管详情页
            trusteeshipParams["deviceId"] = device?.ip ?: ""
            trusteeshipParams["isShared"] = device?.cloudDevice?.isShared ?: 0
            trusteeshipParams["trusteeshipStatus"] = maintenanceStatus
            val bundle = Bundle()
            // The params map is serialized to a single JSON string stored under json_param; a
            // String satisfies putSerializable.
            bundle.putSerializable("json_param", JsonUtil.toJson(trusteeshipParams))
            org.greenrobot.eventbus.EventBus.getDefault().post(FlutterExEvent("TrusteeshipDetailsPage", bundle))

        } else {
            // 申请托管列表和申请页面
            trusteeshipParams["deviceId"] = device?.ip ?: ""
            // The application branch sends catalog, name and isBatch false instead of isShared and
            // status; deviceId is still filled from device.ip.
            trusteeshipParams["deviceType"] = device?.cloudDevice?.catalog ?: ""
            trusteeshipParams["deviceName"] = device?.deviceName ?: ""
            trusteeshipParams["isBatch"] = false
            val bundle = Bundle()
            bundle.putSerializable("json_param", JsonUtil.toJson(trusteeshipParams))
            org.greenrobot.eventbus.EventBus.getDefault().post(FlutterExEvent("BatchDeviceTrusteeshipPage", bundle))
        }
    }

    /**
     * 查找设备下指定的通道
     */
    @JvmStatic
    fun findChannelEntity(deviceId: String, fromCloud: Boolean, channelId: String): ChannelEntity? {
        // Matches on both deviceId and fromCloud, so the same id from a cloud and a non-cloud
        // source stay distinct; the first match wins.
        val deviceEntity = AppRouter.getDeviceService().getAllDevices().firstOrNull {
            it.deviceId == deviceId && it.fromCloud() == fromCloud
        }
        // Returns null when the device, its channel list or the channel is missing.
        return deviceEntity?.channels?.firstOrNull {
           it.channelId == channelId
        }
    }

    /**
     * 跳转设备出借明细
     */
    @JvmStatic
    fun openDeviceBorrowDetails(target: Any, device: Device?) {
        val params = HashMap<String, Any>()
        // Sends device.ip as deviceId and the isShared flag, defaulting to an empty string and 0,
        // as JSON under json_param.
        params["deviceId"] = device?.ip ?: ""
        params["isShared"] = device?.cloudDevice?.isShared ?: 0
        val bundle = Bundle()
        bundle.putSerializable(
            "json_param", JsonUtil.toJson(params)
        )
        org.greenrobot.eventbus.EventBus.getDefault().post(FlutterExEvent("deviceBorrowDetails", bundle))
    }

    /**
     * 设备标签
     */
    @JvmStatic
    fun openDeviceLabel(
        target: Any, device: Device?
    ) {
        // A null device ends the call before the target is checked, so nothing is logged.
        if (device == null) return
        val context: Context
        if (target is com.mm.android.mobilecommon.base.BaseFragment) {
            context = target.requireContext()
        } else if (target is Activity) {
            context = target
        } else {
            Log.w("RouteUtils", "${target} not supported!")
            return
        }
        val intent = Intent(context, DeviceLabelActivity::class.java)
        // DeviceLabelActivity receives the full Device under the device key.
        intent.putExtra("device", device)
        context.startActivity(intent)
    }

    /**
     * 设备功能页
     */
    @JvmStatic
    fun openDeviceFunctionPage(
        target: Any, device: Device?, isImouLC: Boolean
    ) {
        if (device == null) return

        // deviceType为11的设备跳转Flutter页面
        if (device.cloudDevice?.deviceType == 11 && device.cloudDevice != null) {
            val bundle = Bundle()
            val gson = DeviceJsonMapper
            // toDeviceInfoJson builds the deviceInfo payload; the second call only feeds the debug
            // log.
            bundle.putSerializable("deviceInfo", gson.toDeviceInfoJson(device))
            com.mm.android.mobilecommon.utils.LogUtil.d(
                "flutter",
                "deviceInfo == ${gson.toDeviceInfoJson(device)}"
            )
            org.greenrobot.eventbus.EventBus.getDefault()
                .post(FlutterExEvent("GatewayCareOverviewPage", bundle))
            return
        };

        val context: Context
        if (target is com.mm.android.mobilecommon.base.BaseFragment) {
            context = target.requireContext()
        } else if (target is Activity) {
            context = target
        } else {
            Log.w("RouteUtils", "${target} not supported!")
            return
        }
        // One Intent serves both activity classes; the class is chosen below from the id and
        // supportDeviceDetailPageV2.
        val intent = Intent()
        intent.putExtra("device", device)
        intent.putExtra("deposit", device.deposit)
        // roomMode is added only when the cloud device has one.
        if (device.cloudDevice != null && device.cloudDevice.roomMode != null) {
            intent.putExtra("roomMode", device.cloudDevice.roomMode)
        }
        // Example: id 1000005 whose cloud device supports the V2 detail page opens
        // DeviceFunctionCombineActivityV2; id 999 always opens DeviceFunctionCombineActivity.
        if (device.id >= 1000000 && device.cloudDevice != null && device.cloudDevice.supportDeviceDetailPageV2()) {
            intent.setClass(context, DeviceFunctionCombineActivityV2::class.java)
        } else {
            intent.setClass(context, DeviceFunctionCombineActivity::class.java)
        }
        // Ids below 1000000 start for result with request code 200 and cloud ids with 201, so the
        // caller's result handler can tell them apart; the Activity cast cannot fail because other
        // targets returned earlier.
        if (device.id < 1000000) {
            if (target is com.mm.android.mobilecommon.base.BaseFragment) target.goToActivityForResult(
                intent, 200
            )
            else (target as Activity).startActivityForResult(intent, 200)
        } else {
            // Type 23 devices leave the prepared Intent unused and open BlueCardHomeActivity
            // through ARouter, with no result code.
            if (device.cloudDevice != null && device.cloudDevice.deviceType == 23) {
                // 跳转智能蓝卡设备
                val bluetoothCardInfo = BlueCardInfo()
                val tempDevice = device.cloudDevice
                if (tempDevice != null) {
                    bluetoothCardInfo.cardName = tempDevice.deviceName
                    bluetoothCardInfo.cardId = tempDevice.bluetoothCardId
                    // cardNo is the part of sn before the first underscore, e.g. AB12_3 gives
                    // AB12; an empty sn or one without an underscore gives an empty string.
                    bluetoothCardInfo.cardNo =
                        if (!TextUtils.isEmpty(tempDevice.sn) && tempDevice.sn.contains("_")) tempDevice.sn.split(
                            "_".toRegex()
                        ).dropLastWhile { it.isEmpty() }.toTypedArray()[0] else ""
                }
                val bundle = Bundle()
                bundle.putParcelable("bluetooth_card_data", bluetoothCardInfo)
                ARouter.getInstance().build("/DeviceModule/activity/BlueCardHomeActivity")
                    .with(bundle)
                    .navigation()
            } else if (target is com.mm.android.mobilecommon.base.BaseFragment) {
                target.goToActivityForResult(intent, 201)
            } else {
                (target as Activity).startActivityForResult(intent, 201)
            }
        }
    }

    /**
     * 跳转到门锁开门记录页
     */
    @JvmStatic
    fun openDoorOpenRecord(target: Any, device: Device?) {
        val context: Context
        if (device == null) return
        if (target is com.mm.android.mobilecommon.base.BaseFragment) {
            context = target.requireContext()
        } else if (target is Activity) {
            context = target
        } else {
            Log.w("RouteUtils", "${target} not supported!")
            return
        }
        // The id check follows the target check, so ids below 1000000 return without logging; only
        // cloud devices reach the record page.
        if (device.id < 1000000) return

        // The page opens when the cloud device has the DoorOpenRecord ability or
        // multipleChannelSupport reports it; otherwise nothing happens.
        if (device.cloudDevice != null && (device.cloudDevice.hasAbility("DoorOpenRecord")
                    || device.multipleChannelSupport("DoorOpenRecord"))
        ) {
            val bundle = Bundle()
            // The whole Device is passed as a Serializable under the device key.
            bundle.putSerializable("device", device)
            ARouter.getInstance()
                .build("/MessageModule/activity/DeviceOpenDoorRecordActivity")
                .with(bundle)
                .navigation()
        }
    }

    /**
     * 分享授权
     */
    @JvmStatic
    fun openDeviceShare(
        target: Any, device: Device?
    ) {
        val context: Context
        if (target is com.mm.android.mobilecommon.base.BaseFragment) {
            context = target.requireContext()
        } else if (target is Activity) {
            context = target
        } else {
            Log.w("RouteUtils", "${target} not supported!")
            return
        }
        // The share event is reported before the redirect check, so redirected attempts are
        // counted too.
        DHPerformanceEngine.uploadEventReport(
            context, DHPerformanceEngine.EventID.home_device_share.toString()
        )
        // Unlike the trusteeship redirect, this one also requires isDCloudSelectCountry to be
        // true.
        if (ProviderManager.getAppProvider().getCurrentPlatform() == 100
            && !ProviderManager.getAppProvider().isImouLC
            && ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry
        ) {
            val intent = Intent(
                context, ProviderManager.getDMSSCompatibleProvider().getAccountUpgradeClass()
            )
            context.startActivity(intent)
            return
        }
        // deviceSN comes from device.ip and falls back to an empty string, while the device extra
        // itself may still be null.
        val deviceSn = device?.ip
        val intent: Intent
        // Type 11 devices use the share screen class from the alarm gateway provider; all others,
        // including a null device, use DeviceAddShareActivity.
        if (device?.cloudDevice?.deviceType == 11) {
            intent = Intent(
                context,
                ProviderManager.getAlarmGatewayProvider().getDeviceGateWayAddShareDCloudActivityClass()
            )
        } else {
            intent = Intent(context, DeviceAddShareActivity::class.java)
        }
        intent.putExtra("device", device)
        intent.putExtra("deviceSN", deviceSn ?: "")
        context.startActivity(intent)
    }
}

/*
 * Routes device-detail actions either to native screens, started by Intent or an ARouter path, or
 * to Flutter pages. Flutter pages are reached by posting a FlutterExEvent on the default EventBus
 * with a page name and a Bundle, usually holding JSON built by JsonUtil. Most entry points take a
 * target that must be a BaseFragment or an Activity; it supplies the Context, and any other type
 * is logged and ignored. Some routes first check the app provider's platform and isImouLC and send
 * the user to the account upgrade screen instead. The device's ip field is passed as deviceId or
 * deviceSN in several payloads.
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
import com.mm.android.mobilecommon.entity.multipleChannelSupport
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.device.BlueCardInfo
import com.mm.android.mobilecommon.eventbus.event.flutter.FlutterExEvent
import com.mm.android.mobilecommon.utils.DHPerformanceEngine
import com.mm.android.mobilecommon.utils.JsonUtil
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.unifiedapimodule.ProviderManager
import com.ralrevel.bean.ChannelEntity
import app.state.GatewayAlarmEntry
import app.device5.DeviceInfoJsonHelper
import com.fendarel.RouterProviders
import org.greenrobot.eventbus.EventBus

object DeviceRouteUtils {


    /**
     * Posts gatewayAlarmOperation with a one-element gateway list as a JSON string, plus the
     * device serial and catalog. A null device still posts, with empty strings in the list entry
     * and null deviceId and deviceCatalog.
     */
    @JvmStatic
    fun postGatewayAlarm(device: Device?) {
        val params = Bundle()
        // 消息报警跳转参数
        val gatewayList: MutableList<GatewayAlarmEntry> = ArrayList()
        // True only when a cloud device exists, its isShared is 1 and its shareEnable is 0.
        val isShareable =
            device?.cloudDevice != null && device.cloudDevice.isShared == 1 && device.cloudDevice?.shareEnable == 0
        gatewayList.add(
            GatewayAlarmEntry(
                device?.cloudDevice?.sn ?: "",
                device?.cloudDevice?.deviceName ?: "",
                isShareable
            )
        )
        params.putString("gatewayList", JsonUtil.toJson(gatewayList))
        params.putString("deviceId", device?.cloudDevice?.sn)
        params.putString("deviceCatalog", device?.cloudDevice?.catalog)
        EventBus.getDefault().post(FlutterExEvent("gatewayAlarmOperation", params))
    }

    /**
     * Reports the host analytics event, then opens one of two Flutter trusteeship pages depending
     * on the maintenance status.
     */
    @JvmStatic
    fun openTrusteeshipPage(target: Any, device: Device?) {
        val context = when (target) {
            is BaseFragment -> target.requireContext()
            is Activity -> target
            else -> {
                Log.w("RouteUtils", "$target not supported!")
                return
            }
        }
        //设备详情托管按钮埋点打点
        DHPerformanceEngine.uploadEventReport(
            context,
            DHPerformanceEngine.EventID.home_device_host.toString()
        )
        // On platform 100 when isImouLC is false, the account upgrade screen opens instead and no
        // Flutter page follows; the analytics event above has already been sent.
        if (ProviderManager.getAppProvider().currentPlatform == 100 && !ProviderManager.getAppProvider().isImouLC()) {
            context.startActivity(Intent(context, ProviderManager.getDMSSCompatibleProvider().accountUpgradeClass))
            return
        }
        // A null device counts as status 0, which takes the else branch unless 0 equals one of the
        // three checked status values.
        val maintenanceStatus = device?.maintenanceStatus ?: 0
        val data: MutableMap<String, Any> = HashMap()
        // Entrusted, UnderReview and Rejected open TrusteeshipDetailsPage with the status and
        // share flag; every other status opens BatchDeviceTrusteeshipPage with type, name and
        // isBatch false.
        if (maintenanceStatus == Device.MaintenanceStatus.Entrusted.value ||
            maintenanceStatus == Device.MaintenanceStatus.UnderReview.value ||
            maintenanceStatus == Device.MaintenanceStatus.Rejected.value
        ) {
            data["deviceId"] = device?.ip ?: ""
            data["isShared"] = device?.cloudDevice?.isShared ?: 0
            data["trusteeshipStatus"] = maintenanceStatus
            val bundle = Bundle()
            // The JSON is a String, which is Serializable, so putSerializable can store it;
            // readers get json_param back as that string.
            bundle.putSerializable("json_param", JsonUtil.toJson(data))
            EventBus.getDefault().post(FlutterExEvent("TrusteeshipDetailsPage", bundle))
        } else {
            data["deviceId"] = device?.ip ?: ""
            data["deviceType"] = device?.cloudDevice?.catalog ?: ""
            data["deviceName"] = device?.deviceName ?: ""
            data["isBatch"] = false
            val bundle = Bundle()
            bundle.putSerializable("json_param", JsonUtil.toJson(data))
            // 打开设备托管页面的 event FlutterExEvent
            EventBus.getDefault().post(FlutterExEvent("BatchDeviceTrusteeshipPage", bundle))
        }
    }





    /**
     * Matches both the device ID and the cloud source, so a device with the same ID from the other
     * source is not returned; the result is null if the device or the channel is missing.
     */
    @JvmStatic
    fun findChannel(deviceId: String, fromCloud: Boolean, channelId: String): ChannelEntity? {
        val deviceEntity = RouterProviders.getSmartAggregation().allDevices.firstOrNull {
            it.deviceId == deviceId && it.fromCloud() == fromCloud
        }
        return deviceEntity?.channels?.firstOrNull {
            it.channelId == channelId
        }
    }

    /**
     * Posts deviceBorrowDetails with the device ip as deviceId and isShared, defaulting to 0; it
     * still posts for a null device.
     */
    @JvmStatic
    fun openBorrowDetails(target: Any, device: Device?) {
        val data: MutableMap<String, Any> = HashMap()
        data["deviceId"] = device?.ip ?: ""
        data["isShared"] = device?.cloudDevice?.isShared ?: 0
        val bundle = Bundle()
        bundle.putSerializable("json_param", JsonUtil.toJson(data))
        EventBus.getDefault().post(FlutterExEvent("deviceBorrowDetails", bundle))
    }

    /**
     * Starts DeviceLabelActivity with the device as an extra; a null device or an unsupported
     * target does nothing.
     */
    @JvmStatic
    fun openDeviceLabel(target: Any, device: Device?) {
        if (device == null) {
            return
        }
        val context: Context? = when (target) {
            is BaseFragment -> {
                target.requireContext()
            }
            is Activity -> {
                target
            }
            else -> {
                Log.w("RouteUtils", "$target not supported!")
                return
            }
        }
        val intent = Intent(context, DeviceLabelActivity::class.java)
        intent.putExtra("device", device)
        context?.startActivity(intent)
    }

    /**
     * Order of checks: deviceType 11 posts GatewayCareOverviewPage with the device info JSON and
     * needs no context. Otherwise, an id of at least 1000000 with deviceType 23 opens the
     * Bluetooth card home through ARouter. Everything else starts a function page for a result.
     */
    @JvmStatic
    fun openDeviceDetail(target: Any, device: Device?, isComeFromChm: Boolean) {
        if (device == null) {
            return
        }
        if (device?.cloudDevice?.deviceType == 11) {
            val params = Bundle()
            params.putSerializable("deviceInfo", DeviceInfoJsonHelper.toDeviceInfoJson(device))
            LogUtil.d("flutter", "deviceInfo == " + DeviceInfoJsonHelper.toDeviceInfoJson(device))
            EventBus.getDefault().post(FlutterExEvent("GatewayCareOverviewPage", params))
            return
        } else {
            val context = when (target) {
                is BaseFragment -> {
                    target.requireContext()
                }
                is Activity -> {
                    target
                }
                else -> {
                    Log.w("RouteUtils", "$target not supported!")
                    return
                }
            }
            val intent = Intent()
            intent.putExtra("device", device)
            intent.putExtra("deposit", device.deposit)
            // roomMode is added only when present, so the receiving screen finds no extra rather
            // than a null one.
            if (device.cloudDevice != null && device.cloudDevice.roomMode != null) {
                intent.putExtra("roomMode", device.cloudDevice.roomMode)
            }
            // The V2 page needs an id of at least 1000000 and supportDeviceDetailPageV2 true; in
            // every other case, including ids below the threshold, the older page is used.
            if (device?.id!! >= 1000000L && device?.cloudDevice?.supportDeviceDetailPageV2() == true) {
                intent.setClass(context, DeviceFunctionCombineActivityV2::class.java)
            } else {
                intent.setClass(context, DeviceFunctionCombineActivity::class.java)
            }
            // This branch drops the intent built above and opens BlueCardHomeActivity, so no
            // activity result comes back.
            if (device?.id!! >= 1000000L && device?.cloudDevice?.deviceType == 23) {
                var cardNo = ""
                var cardName = ""
                var cardId = 0L
                device.cloudDevice?.run {
                    cardName = this.deviceName
                    cardId = this.bluetoothCardId
                    val sn = this.sn
                    // The card number is the part of sn before the first underscore: "ABC_01"
                    // gives "ABC" and "_01" gives "". An sn without an underscore leaves cardNo
                    // empty.
                    if (!TextUtils.isEmpty(sn) && sn.contains("_")) {
                        val snSplit: Array<String> = sn.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        cardNo = snSplit[0]
                    }
                }
                var bluetoothCardInfo = BlueCardInfo()
                bluetoothCardInfo.let {
                    it.cardName = cardName
                    it.cardNo = cardNo
                    it.cardId = cardId
                }
                val params = Bundle()
                params.putParcelable("bluetooth_card_data", bluetoothCardInfo)
                ARouter.getInstance().build("/DeviceModule/activity/BlueCardHomeActivity").with(params).navigation()
                return
            }
            // The request code is 201 when the id is 1000000 or more and 200 otherwise: id 1000005
            // gives 201, id 42 gives 200.
            val requestCode = when (device.id >= 1000000L) {
                true -> 201
                false -> 200
            }
            // Fragments start it through goToActivityForResult. Any other target that gets here
            // has already passed the Activity check above.
            if (target is BaseFragment) {
                target.goToActivityForResult(intent, requestCode)
            } else (target as Activity)?.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Opens the door-open record screen only for ids of at least 1000000 whose cloud device has
     * the DoorOpenRecord ability, either directly or through multipleChannelSupport. Otherwise
     * nothing happens and nothing is logged.
     */
    @JvmStatic
    fun openDoorOpenRecord(target: Any, device: Device?) {
        if (device == null) {
            return
        }
        var context: Context?
        if (target is BaseFragment) {
            context = target.requireContext()
        } else if (target !is Activity) {
            Log.w("RouteUtils", "$target not supported!")
            return
        }
        val cloudDevice = device?.cloudDevice
        if (device?.id!! >= 1000000L && cloudDevice != null && (cloudDevice.hasAbility("DoorOpenRecord") || device.multipleChannelSupport(
                "DoorOpenRecord"
            ))
        ) {
            val bundle = Bundle()
            bundle.putSerializable("device", device)
            ARouter.getInstance().build("/MessageModule/activity/DeviceOpenDoorRecordActivity")
                .with(bundle)
                .navigation()
        }
    }

    /**
     * Like openTrusteeshipPage, it reports its analytics event first, but here the upgrade
     * redirect also needs isDCloudSelectCountry to be true.
     */
    @JvmStatic
    fun openDeviceShare(target: Any, device: Device?) {
        val context = when (target) {
            is BaseFragment -> {
                target.requireContext()
            }
            is Activity -> {
                target
            }
            else -> {
                Log.w("RouteUtils", "$target not supported!")
                return
            }
        }
        //设备详情共享按钮埋点打点
        DHPerformanceEngine.uploadEventReport(
            context,
            DHPerformanceEngine.EventID.home_device_share.toString()
        )
        if (ProviderManager.getAppProvider().currentPlatform == 100 && !ProviderManager.getAppProvider().isImouLC()
            && ProviderManager.getDMSSLocalDataProvider().isDCloudSelectCountry
        ) {
            context.startActivity(Intent(context, ProviderManager.getDMSSCompatibleProvider().accountUpgradeClass))
            return
        }
        // deviceType 11 uses the share screen class given by the alarm gateway provider; every
        // other type, and a null device, uses DeviceAddShareActivity.
        val intent = if (device?.cloudDevice?.deviceType == 11) {
            Intent(context, ProviderManager.getAlarmGatewayProvider().deviceGateWayAddShareDCloudActivityClass)
        } else {
            Intent(context, DeviceAddShareActivity::class.java)
        }
        intent.putExtra("device", device)
        intent.putExtra("deviceSN", device?.ip ?: "")
        context.startActivity(intent)
    }
}

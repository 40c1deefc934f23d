/*
 * Routes a Flutter AlarmBoxSettingEvent, by its numeric routeType, to native screens for adding
 * devices and managing users. It first parses the optional "DeviceEntity" JSON and stores it in
 * DeviceAddManager as DeviceEnterInfo. Most routes then open the ARouter AddDeviceActivity with an
 * addWay code and device extras. Route 11 opens ArcUserManagerActivity directly, and route 102
 * runs offline network configuration through the bridge. Only route 102 answers Flutter through
 * doOnResult, once for whichever outcome its callback reports; the other routes return nothing to
 * the caller.
 */
@file:JvmName("AlarmBoxSettingEventKt")

package com.zalletia.event.ext

import bindcallback.DeviceAddResultCallback
import android.content.Intent
import android.os.Bundle
import androidx.annotation.UiThread
import com.alibaba.android.arouter.launcher.ARouter
import com.zalletia.R
import com.google.gson.Gson
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.dmss.gson.Gsoner
import com.mm.android.care.common.entity.cloud.DeviceCaps
import com.mm.android.care.common.entity.cloud.DeviceEnterInfo
import com.mm.android.care.common.entity.cloud.DeviceEntity
import com.mm.android.care.common.flutter_plugin.AlarmBoxSettingEvent
import com.mm.android.care.common.utils.AppConstant
import com.mm.android.care.common.utils.LogUtil
import com.mm.android.deviceaddphone.p_part.ArcUserManagerActivity
import com.fendarel.AppRouter
import com.fendarel.BusEvent
import com.fendarel.FlowEventBus
import com.ralrevel.add_device.utils.DeviceLog
import com.galtedex.core.utils.ToastUtils
import app.deviceadd.DeviceAddManager

@UiThread
internal fun onReceive(event: AlarmBoxSettingEvent) {
    // Reading the value as Number accepts either an Int or a Long from the channel. A missing or
    // non-numeric routeType is logged and the handler returns without answering the caller.
    val routeType = (event.param["routeType"] as? Number)?.toInt()
    if (routeType == null) {
        LogUtil.e("flutter", "AlarmBoxSettingEvent routeType invalid, value=${event.param["routeType"]}")
        return
    }
    // When "DeviceEntity" is absent, deviceEntity stays null, and routes that pass it on send a
    // null extra.
    val deviceEntityJson = event.param["DeviceEntity"] as String?
    val deviceEntity = deviceEntityJson?.let {
        val gson = Gson()
        gson.fromJson(it, DeviceEntity::class.java)
    }
    val caps = deviceEntity?.let {
        Gsoner.getInstance().fromJson(
            it.caps, DeviceCaps::class.java
        )
    }
    // The same JSON is parsed a second time as DeviceEnterInfo and stored globally before the
    // route is chosen, so every routeType, including those with empty bodies, replaces the stored
    // enter info whenever the JSON is present.
    deviceEntityJson?.let {
        DeviceAddManager.setDeviceEnterInfo(Gson().fromJson(it, DeviceEnterInfo::class.java))
    }
    val backUrl = event.param["backUrl"] as String?
    val wiredUrl = event.param["wiredUrl"] as String?
    var partSn = event.param["partSn"] as String?
    var deviceId = event.param["deviceId"] as String?

    when (routeType) {
        1, 2, 3, 4 -> {

        }
        // Route 11 puts the device into a Bundle under AppConstant.BUNDLE_KEY. It calls
        // overridePendingTransition after startActivity so the new screen uses the
        // activity_right/activity_left animations.
        11 -> {
            val bundle = Bundle()
            bundle.putSerializable(AppConstant.DEVICE, deviceEntity)
            val intent = Intent(FlutterBoost.getCurrentActivity(), ArcUserManagerActivity::class.java);
            intent.putExtra(AppConstant.BUNDLE_KEY, bundle)
            FlutterBoost.getCurrentActivity().startActivity(intent)
            FlutterBoost.getCurrentActivity().overridePendingTransition(R.anim.activity_right, R.anim.activity_left);
        }
        12 -> {

        }

        13 -> {

        }

        14 -> {

        }

        15 -> {

        }

        16 -> {

        }

        17 -> {

        }

        21 -> {
            val canTest = event.param["canTest"] as Boolean
            val bundle = Bundle()
            bundle.putSerializable(AppConstant.DEVICE, deviceEntity)
        }

        // Route 31 opens the add-device screen with addWay 104 and request code 300, and passes
        // both return URLs alongside the device.
        31 -> {
            ARouter.getInstance().build("/deviceaddmodule/activity/AddDeviceActivity")
                .withInt("addWay",104)
                .withString("backUrl",backUrl)
                .withString("wiredUrl",wiredUrl) //有线地址
                .withString("deviceId",deviceId)
                .withSerializable("deviceEntity",deviceEntity)
                .navigation(FlutterBoost.getCurrentActivity() , 300)
        }

        // Route 101 uses the same addWay and request code as route 31, but sends partSn in place
        // of the URLs.
        101 -> {
            ARouter.getInstance().build("/deviceaddmodule/activity/AddDeviceActivity")
                .withInt("addWay",104)
                .withSerializable("deviceEntity",deviceEntity)
                .withString("partSn",partSn)
                .withString("deviceId",deviceId)
                .navigation(FlutterBoost.getCurrentActivity() , 300)
        }

        102 -> {

            // Route 102 needs both a parsed device and a live activity; without either one it
            // returns silently and the caller gets no result.
            val deviceEntity = deviceEntity ?: return
            val currentActivity = FlutterBoost.getCurrentActivity() ?: return
            // The hybrid flag and the safe code are only logged; they do not affect the flow
            // below.
            val isHybirdAdd = DeviceAddManager.getDeviceAddInfo().isHYBRID
            val deviceSafeCode = deviceEntity.deviceSafeCode
            LogUtil.d("flutter", "routeType = $routeType\nAddDeviceModel.getAddDeviceInfo().isHYBRID = ${isHybirdAdd}\ndeviceSafeCode: ${deviceSafeCode}")
            // The lookup id falls back to the entity's sn when deviceId is null or empty. For
            // example, deviceId "" with sn "ABC" looks up "ABC".
            var devId = deviceId
            if (devId.isNullOrEmpty()) {
                devId = deviceEntity.sn
            }
            // A match that is not a com.ralrevel.bean.DeviceEntity becomes null and ends the route
            // here.
            val arcDevice = AppRouter.getDeviceProvider().arcDevices.find { it.deviceId == devId } as? com.ralrevel.bean.DeviceEntity
            if (arcDevice == null) {
                return
            }
            // These four Wi-Fi and catalog fields are copied from the Flutter entity onto the
            // provider's device so that offlineConfig runs with them.
            arcDevice.wifiConfigMode = deviceEntity.wifiConfigMode
            arcDevice.sid = deviceEntity.sid
            arcDevice.wifiTransferMode = deviceEntity.wifiTransferMode
            arcDevice.deviceCatalog = deviceEntity.deviceCatalog
            // Each of the four callback outcomes is reported to Flutter as a "result" string
            // naming that callback.
            AppRouter.getBridge().offlineConfig(currentActivity, arcDevice, true, null, object : DeviceAddResultCallback {

                // The toast uses the activity that is current when the callback fires, falling
                // back to the one captured at launch. That current activity is finished after
                // OfflineConfigSuccess is posted, and then Flutter is answered.
                override fun onSuccess(deviceEntity: com.ralrevel.bean.DeviceEntity?, trace: Map<String, Any>) {
                    DeviceLog.logDebug("offlineConfig","flutter offlineConfig success")
                    val activity = FlutterBoost.getCurrentActivity()
                    val context = (activity?.applicationContext ?: currentActivity.applicationContext)
                    ToastUtils.show(context, (activity ?: currentActivity).getString(R.string.mobile_common_bec_operate_success))
                    FlowEventBus.post(BusEvent.OfflineConfigSuccess)
                    activity?.finish()
                    event.doOnResult(
                        mapOf(
                            "result" to "onSuccess"
                        )
                    )
                }

                override fun onExit(trace: Map<String, Any>) {
                    event.doOnResult(
                        mapOf(
                            "result" to "onExit"
                        )
                    )
                }

                override fun onBack(trace: Map<String, Any>) {
                    event.doOnResult(
                        mapOf(
                            "result" to "onBack"
                        )
                    )
                }

                override fun onToOtherBindModule(any: Any) {
                    event.doOnResult(
                        mapOf(
                            "result" to "onToOtherBindModule"
                        )
                    )
                }
            })


        }

        // Route 103 prefers the gateway device held in DeviceAddInfo over the parsed entity
        // whenever one is set, and flags the screen with addRelayProFlutter.
        103 -> {
            var tmpDevc = deviceEntity
            if (DeviceAddManager.getDeviceAddInfo().aboutGateDevice != null ) {
                tmpDevc = DeviceAddManager.getDeviceAddInfo().aboutGateDevice
            }
            ARouter.getInstance().build("/deviceaddmodule/activity/AddDeviceActivity")
                .withInt("addWay",104)
                .withSerializable("deviceEntity",tmpDevc)
                .withBoolean("addRelayProFlutter",true)
                .withString("partSn",partSn)
                .withString("deviceId",deviceId)
                .navigation(FlutterBoost.getCurrentActivity() , 300)
        }

        104 -> {
            // Route 104 runs only when roomId is numeric; otherwise nothing happens. It uses
            // addWay 116 and request code 116, and it re-reads "deviceId" into a local that
            // shadows the outer one, sending "sn" as partSn.
            val roomId = (event.param["roomId"] as? Number)?.toInt()
            if(roomId != null) {
                val sn = event.param["sn"] as String?
                val deviceId = event.param["deviceId"] as String?
                val roomName = event.param["roomName"] as String?
                val deviceName = event.param["deviceName"] as String?
                ARouter.getInstance().build("/deviceaddmodule/activity/AddDeviceActivity")
                    .withInt("roomId",roomId)
                    .withString("partSn",sn)
                    .withString("deviceId",deviceId)
                    .withInt("addWay",116)
                    .withString("roomName",roomName)
                    .withString("deviceName",deviceName)
                    .navigation(FlutterBoost.getCurrentActivity() , 116)
            }

        }

        105 -> {
            // Route 105 runs only for a non-empty deviceId. It uses addWay 117 and forwards "caps"
            // as the raw string from the params.
            if(!deviceId.isNullOrEmpty()) {
                ARouter.getInstance().build("/deviceaddmodule/activity/AddDeviceActivity")
                    .withInt("addWay",117)
                    .withString("deviceId",deviceId)
                    .withString("caps",event.param["caps"]  as String?)
                    .navigation(FlutterBoost.getCurrentActivity() , 300)
            }
        }

        else -> {

        }
    }
}

/*
 * Dispatches a native settings request by its numeric routeType: five routes open the add-device
 * activity through ARouter with different addWay values and extras, route 102 runs an offline
 * network configuration and reports its outcome through doOnResult, and route 11 starts
 * ArcUserManagerActivity directly. Before dispatch it parses the optional DeviceEntity JSON and
 * stores the same JSON, read as DeviceEnterInfo, in DeviceRepository. An unmatched routeType does
 * nothing after that, and a non-numeric one is logged and dropped.
 */
package com.zalletia.event.ext

import android.os.Bundle
import android.content.Intent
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
import com.fendarel.FlowEventBus
import com.fendarel.RouterEvent
import com.fendarel.RouterProviders
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.inteface.DeviceAddListener
import com.galtedex.core.utils.ToastUtils
import app.session.DeviceRepository

@UiThread
fun onReceive(event: AlarmBoxSettingEvent) {
    // Any Number is accepted and truncated by toInt(), so an Int, a Long or a Double such as 102.0
    // all select route 102.
    val routeType = when (val rt = event.param["routeType"]) {
        is Number -> rt.toInt()
        else -> {
            LogUtil.e("flutter", "AlarmBoxSettingEvent routeType invalid, value=$rt")
            return
        }
    }
    // One JSON string feeds two models: DeviceEntity for the routes and DeviceEnterInfo for the
    // repository; both stay null when the key is absent.
    val jsonDevice = event.param["DeviceEntity"] as String?
    val deviceEntity = jsonDevice?.let { Gson().fromJson(it, DeviceEntity::class.java) }
    if (deviceEntity != null) {
        val deviceCaps = Gsoner.getInstance().fromJson(deviceEntity.caps, DeviceCaps::class.java)
    }
    if (jsonDevice != null) {
        val deviceEnterInfo = Gson().fromJson(jsonDevice, DeviceEnterInfo::class.java)
        // This runs before the when, so it happens for any numeric routeType, including one with
        // no matching branch.
        DeviceRepository.setDeviceEnterInfo(deviceEnterInfo)
    }

    // These nullable casts turn missing keys into null extras, but a value of another type still
    // throws.
    val backUrl = event.param["backUrl"] as String?
    val wiredUrl = event.param["wiredUrl"] as String?
    val partSn = event.param["partSn"] as String?
    var deviceId = event.param["deviceId"] as String?

    when (routeType) {
        101 -> {
            // ARouter starts the activity for a result with request code 300 from the current
            // FlutterBoost activity.
            ARouter.getInstance().build("/deviceaddmodule/activity/AddDeviceActivity")
                .withInt("addWay", 104)
                .withSerializable("deviceEntity", deviceEntity)
                .withString("partSn", partSn)
                .withString("deviceId", deviceId)
                .navigation(FlutterBoost.getCurrentActivity(), 300)
        }
        102 -> {
            // Route 102 needs both a parsed device and a current activity; otherwise it returns
            // quietly and doOnResult is never invoked.
            val data = deviceEntity ?: return
            val activity = FlutterBoost.getCurrentActivity() ?: return

            LogUtil.d(
                "flutter",
                "routeType = $routeType\n" +
                        "AddDeviceModel.getAddDeviceInfo().isHYBRID = " +
                        "${DeviceRepository.getAddDeviceInfo().isHYBRID}\n" +
                        "deviceSafeCode: ${deviceEntity.deviceSafeCode}"
            )


            // Fallback example: deviceId "" and sn "ABC" make the lookup below search for an Arc
            // device whose id is "ABC".
            if (deviceId.isNullOrEmpty()) {
                deviceId = data.sn
            }
            // Only a device already known to the home provider can be configured; with no match
            // the call ends without any result.
            val mayBe =
                RouterProviders.factory.getHomeProvider().getArcDevices()
                    .firstOrNull { it.deviceId == deviceId } ?: return

            // Wi-Fi and catalog fields from the Flutter-side entity overwrite those of the matched
            // device before it is handed to offlineConfig.
            mayBe.wifiConfigMode = data.wifiConfigMode
            mayBe.sid = data.sid
            mayBe.wifiTransferMode = data.wifiTransferMode
            mayBe.deviceCatalog = data.deviceCatalog

            // Every listener callback answers the caller once through doOnResult, with a map whose
            // result value names that callback.
            RouterProviders.factory.getDeviceAdd().offlineConfig(
                activity,
                mayBe,
                true,
                null,
                object : DeviceAddListener {
                    override fun onToOtherBindModule(any: Any) {
                        val result = mapOf("result" to "onToOtherBindModule")
                        event.doOnResult.invoke(result)
                    }

                    /**
                     * 绑定成功，返回page
                     */
                    override fun onSuccess(entity: com.ralrevel.bean.DeviceEntity, trace: Map<String, Any?>) {
                        AppLogger.logWarn(
                            "offlineConfig",
                            "flutter offlineConfig success"
                        )
                        // The top activity is read again when the callback fires, so it may differ
                        // from activity; the toast falls back to activity when it is null.
                        val topActivity = FlutterBoost.getCurrentActivity()
                        ToastUtils.showLongToast(
                            topActivity?.applicationContext ?: activity.applicationContext,
                            (topActivity ?: activity).getString(R.string.mobile_common_bec_operate_success)
                        )
                        // FlowEventBus is notified before the top activity is closed and before
                        // the caller is answered.
                        FlowEventBus.post(RouterEvent.SingletonEventOne)
                        topActivity?.finish()
                        val result = mapOf("result" to "onSuccess")
                        event.doOnResult.invoke(result)
                    }

                    /**
                     * 点击返回按钮
                     */
                    override fun onBack(trace: Map<String, Any?>) {
                        val result = mapOf("result" to "onBack")
                        event.doOnResult.invoke(result)
                    }

                    /**
                     * 退出绑定流程，返回page
                     */
                    override fun onExit(trace: Map<String, Any?>) {
                        val result = mapOf("result" to "onExit")
                        event.doOnResult.invoke(result)
                    }
                })
        }
        103 -> {
            // A gate device already held in the add-device info takes priority over the entity
            // passed in, and addRelayProFlutter is added to the extras.
            val entity = if (DeviceRepository.getAddDeviceInfo().getAboutGateDevice() != null) {
                DeviceRepository.getAddDeviceInfo().getAboutGateDevice()
            } else {
                deviceEntity
            }
            ARouter.getInstance().build("/deviceaddmodule/activity/AddDeviceActivity")
                .withInt("addWay", 104)
                .withSerializable("deviceEntity", entity)
                .withBoolean("addRelayProFlutter", true)
                .withString("partSn", partSn)
                .withString("deviceId", deviceId)
                .navigation(FlutterBoost.getCurrentActivity(), 300)
        }
        104 -> {
            // Unlike routeType, a missing or non-numeric roomId ends the call without a log line.
            val roomId = when (val ri = event.param["roomId"]) {
                is Number -> ri.toInt()
                else -> return
            }
            // This route reads the part serial from sn rather than partSn, and uses 116 for both
            // addWay and the request code.
            val arcSN = event.param["sn"] as String?
            val arcDeviceId = event.param["deviceId"] as String?
            val roomName = event.param["roomName"] as String?
            val deviceName = event.param["deviceName"] as String?
            ARouter.getInstance().build("/deviceaddmodule/activity/AddDeviceActivity")
                .withInt("roomId", roomId)
                .withString("partSn", arcSN)
                .withString("deviceId", arcDeviceId)
                .withInt("addWay", 116)
                .withString("roomName", roomName)
                .withString("deviceName", deviceName)
                .navigation(FlutterBoost.getCurrentActivity(), 116)
        }
        105 -> {
            // Route 105 requires a non-empty deviceId and passes the caps string through unparsed.
            if (deviceId.isNullOrEmpty()) return
            ARouter.getInstance().build("/deviceaddmodule/activity/AddDeviceActivity")
                .withInt("addWay", 117)
                .withString("deviceId", deviceId)
                .withString("caps", event.param["caps"] as String?)
                .navigation(FlutterBoost.getCurrentActivity(), 300)
        }
        11 -> {
            // The device is put in a Bundle stored under BUNDLE_KEY, so the target activity reads
            // it from a nested bundle.
            val bundle = Bundle()
            bundle.putSerializable(AppConstant.DEVICE, deviceEntity)
            val intent =
                Intent(FlutterBoost.getCurrentActivity(), ArcUserManagerActivity::class.java)
            intent.putExtra(AppConstant.BUNDLE_KEY, bundle)
            // This route needs a current activity, because the value is used here without a null
            // check.
            FlutterBoost.getCurrentActivity().startActivity(intent)
            // Custom slide animations replace the default transition and must follow startActivity
            // to apply to it.
            FlutterBoost.getCurrentActivity().overridePendingTransition(R.anim.activity_right, R.anim.activity_left)
        }
        21 -> {
            val canTest = event.param["canTest"] as Boolean
            val bundle = Bundle()
            bundle.putSerializable(AppConstant.DEVICE, deviceEntity)
        }
        31 -> {
            // Route 31 is the only route that forwards backUrl and wiredUrl.
            ARouter.getInstance().build("/deviceaddmodule/activity/AddDeviceActivity")
                .withInt("addWay", 104)
                .withString("backUrl", backUrl)
                .withString("wiredUrl", wiredUrl)
                .withString("deviceId", deviceId)
                .withSerializable("deviceEntity", deviceEntity)
                .navigation(FlutterBoost.getCurrentActivity(), 300)
        }
    }
}

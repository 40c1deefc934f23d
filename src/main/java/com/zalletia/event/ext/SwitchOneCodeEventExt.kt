/*
 * Opens the Flutter page that follows a scanned switch code. It fills deviceMap with the device
 * fields, plus the encrypted user name and encrypted sc keyed by deviceId, and hands the map to
 * PageRouter. A bridge, meaning deviceType "WB" or isWirelessBridge, that is missing or offline
 * goes to the bridge-finding screen. Any other device goes to the add screen when the encrypted sc
 * is non-empty, and otherwise to the password-setting screen.
 */
package com.zalletia.event.ext

import android.text.TextUtils
import app.prirodex.PageRouter
import app.session.DeviceRepository
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.eventbus.event.SwitchOneCodeEvent
import com.mm.android.care.common.utils.Aes256Utils

fun onReceive(event : SwitchOneCodeEvent) {
    val deviceMap: HashMap<String, Any?> = HashMap()

    deviceMap.clear()
    deviceMap["deviceId"] = event.deviceId
    deviceMap["siteId"] = event.siteId
    deviceMap["deviceModel"] = event.deviceType
    deviceMap["productId"] = event.pid ?: ""
    deviceMap["dn"] = event.dn ?: ""
    // orginPassword keeps event.sc as received, while the sc key below holds its encrypted form.
    deviceMap["orginPassword"] = event.sc

    try {
        deviceMap["devUsername"] = Aes256Utils.getEncryptStr("admin", event.deviceId)
        // An empty sc stays empty, so an event with no sc takes the password-setting branch below.
        deviceMap["sc"] = if (TextUtils.isEmpty(event.sc)) "" else Aes256Utils.getEncryptStr(event.sc, event.deviceId)
    } catch (e2: Throwable) {
        // If encryption fails, the function returns without opening any page.
        e2.printStackTrace()
        return
    }

    if (DeviceRepository.getAddDeviceInfo().deviceType.equals("WB") || DeviceRepository.getAddDeviceInfo().isWirelessBridge()) {
        // A bridge that is not added yet or offline has to be found first
        if (event.deviceExist?.contains("notExist") == true || event.status?.contains("offline") == true) {
            // isAddDevice is set only on the bridge path: true here, false below. The non-bridge
            // branch leaves the key out.
            deviceMap["isAddDevice"] = true
            PageRouter.openPageByUrl(
                FlutterBoost.getCurrentActivity(),
                "ecloud://flutterPage/NetworkBridgeFindWBScreen",
                deviceMap
            )
            return
        }
        deviceMap["isAddDevice"] = false
        // For example, a bridge whose status is online and that exists with a non-empty sc opens
        // SwitchDeviceAddScreen with isAddDevice false.
        if (!TextUtils.isEmpty(deviceMap["sc"] as String?)) {
            PageRouter.openPageByUrl(
                FlutterBoost.getCurrentActivity(),
                "ecloud://flutterPage/SwitchDeviceAddScreen",
                deviceMap
            )
        } else {
            PageRouter.openPageByUrl(
                FlutterBoost.getCurrentActivity(),
                "ecloud://flutterPage/SwitchDeviceSettingPwdScreen",
                deviceMap
            )
        }
    } else {
        if (!TextUtils.isEmpty(deviceMap["sc"] as String?)) {
            PageRouter.openPageByUrl(
                FlutterBoost.getCurrentActivity(),
                "ecloud://flutterPage/SwitchDeviceAddScreen",
                deviceMap
            )
        } else {
            PageRouter.openPageByUrl(
                FlutterBoost.getCurrentActivity(),
                "ecloud://flutterPage/SwitchDeviceSettingPwdScreen",
                deviceMap
            )
        }
    }
}

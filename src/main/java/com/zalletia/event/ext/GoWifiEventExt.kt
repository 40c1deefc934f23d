/*
 * Turns the device description sent from Flutter into a device entity and opens the add-device
 * flow for it. The JSON in deviceInfo is parsed into an enter-info bean and converted to an
 * entity. The entity is then filled with the sharing state, the credentials recovered from the
 * play token and the bean's descriptive fields. The shared add-device info in DeviceRepository is
 * reset and given the serial number and a type chosen from deviceCatalog before the add-device
 * screen starts. No result is sent back to Flutter here.
 */
package com.zalletia.event.ext

import android.text.TextUtils
import app.session.DeviceRepository
import com.talberel.care.entitydefine.DeviceUserInfo
import com.zalletia.utils.BeanUtils
import com.idlefish.flutterboost.FlutterBoost
import com.lorreno.opensdk.api.utils.Utils
import com.mm.android.care.common.entity.cloud.DeviceEnterInfo
import com.mm.android.care.common.entity.cloud.DeviceEntity
import com.mm.android.care.common.flutter_plugin.GoWifiEvent
import com.mm.android.sassmodule.PlayTokenDecrypt
import app.core2.UserSession
import org.json.JSONException
import org.json.JSONObject

fun GoWifiEvent.onReceive() {
    // String concatenation turns a missing entry into the text "null", which matches no catalog
    // code below and so falls to the default type.
    val deviceCatalog: String = "" + param["deviceCatalog"]
    try {
        // Only a JSONException is caught, so a missing or non-string deviceInfo makes this cast
        // throw out of the handler.
        val deviceInfo: String = param["deviceInfo"] as String
        val bean: DeviceEnterInfo = Utils.toBeanByJSON(JSONObject(deviceInfo), DeviceEnterInfo::class.java)
        val deviceEntity: DeviceEntity = bean.toDeviceEntity()
        // hosted is 1 for a share status of "share" in any letter case, and 0 otherwise, including
        // when the status is null.
        if (bean.shareStatus?.equals("share", true) == true) {
            deviceEntity.hosted = 1
        } else {
            deviceEntity.hosted = 0
        }
        val playToken: String? = bean.playToken
        val deviceId: String? = bean.deviceId
        // Credentials are copied only when the token and id both exist, decryption yields a user,
        // and each value is non-empty; otherwise the entity keeps what toDeviceEntity gave it.
        if (playToken != null && deviceId != null) {
            val deviceUser: DeviceUserInfo? = PlayTokenDecrypt.decrypt(deviceId, playToken)
            if (deviceUser != null) {
                if (deviceUser.relUserName != null && deviceUser.relUserName.isNotEmpty()) {
                    deviceEntity.realUserName = deviceUser.relUserName
                }
                if (deviceUser.realPwd != null && deviceUser.realPwd.isNotEmpty()) {
                    deviceEntity.realPwd = deviceUser.realPwd
                }
            }
        }
        deviceEntity.setAbility(bean.ability)
        deviceEntity.setDeviceCatalog(bean.deviceCatalog)
        deviceEntity.setDeviceModel(bean.deviceModel)
        deviceEntity.setSN(bean.deviceId)
        deviceEntity.setDeviceType(bean.devType)
        deviceEntity.setDeviceName(bean.name)
        deviceEntity.setBrand(bean.brand)
        // Clearing first stops earlier add-device state from carrying into this flow before the
        // serial number and type are set.
        DeviceRepository.clearAddDeviceInfo()
        DeviceRepository.getAddDeviceInfo().setSn(bean.deviceId)
        DeviceRepository.getAddDeviceInfo().setIsDmss(false)
        // Uses the request's deviceCatalog, not the bean's, matched ignoring case. DVR and XVR
        // share one type, and an empty or unrecognised catalog gives the wireless camera type; for
        // example "nvr" gives NVR_DEVICES.
        DeviceRepository.getAddDeviceInfo().deviceType =
            if (!TextUtils.isEmpty(deviceCatalog))
                if (deviceCatalog.equals("IPC", true))
                    DeviceRepository.WIRELESS_CAMERA
                else if (deviceCatalog.equals("NVR", true))
                    DeviceRepository.NVR_DEVICES
                else if (deviceCatalog.equals("DVR", true))
                    DeviceRepository.DVR_XVR_DEVICES
                else if (deviceCatalog.equals("XVR", true))
                    DeviceRepository.DVR_XVR_DEVICES
                else if (deviceCatalog.equals("VTO", true))
                    DeviceRepository.DOOR_DEVICES
                else if (deviceCatalog.equals("ARC", true))
                    DeviceRepository.MODEL_ARC3000H
                else
                    DeviceRepository.WIRELESS_CAMERA
            else
                DeviceRepository.WIRELESS_CAMERA
        UserSession.getInstance().goAddDeviceForResult(FlutterBoost.instance().currentActivity(), BeanUtils.getReflectionDmssDeviceEntity(deviceEntity))
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}

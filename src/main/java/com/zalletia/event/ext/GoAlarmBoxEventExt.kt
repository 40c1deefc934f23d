/*
 * Parses device JSON from Flutter into a device entity and fills in hosting, credentials, ability
 * and naming. It then records the device info and the cloud add-device context in the shared
 * repository, and stores the event in PluginResultFuncContainer. The shared add-device state is
 * cleared just before it is refilled, so the order of these steps matters. If the input parses to
 * null, the handler ends before anything is recorded.
 */
package com.zalletia.event.ext

import android.os.Bundle
import android.text.TextUtils

import androidx.annotation.UiThread

import com.google.gson.Gson
import com.mm.android.care.common.entity.cloud.DeviceEnterInfo
import com.mm.android.care.common.eventbus.event.PluginResultFuncContainer
import com.mm.android.care.common.flutter_plugin.GoAlarmBoxEvent
import com.mm.android.care.common.utils.AppConstant
import com.mm.android.sassmodule.PlayTokenDecrypt

import app.session.DeviceRepository.DOOR_DEVICES
import app.session.DeviceRepository.DVR_XVR_DEVICES
import app.session.DeviceRepository.MODEL_ARC3000H
import app.session.DeviceRepository.NVR_DEVICES
import app.session.DeviceRepository.WIRELESS_CAMERA
import app.session.DeviceRepository.getAddDeviceInfo
import app.session.DeviceRepository.clearAddDeviceInfo
import app.session.DeviceRepository.setDeviceEnterInfo

import org.json.JSONException

const val fromSiteDetailScreenKey = "fromSiteDetailScreen"
@UiThread
fun onReceive(event: GoAlarmBoxEvent) {
    // deviceInfo must be a String and count an Int. Any other type makes the cast throw before
    // parsing starts, outside the try block.
    val str = event.param["deviceInfo"] as String
    val count = event.param["count"] as Int
    val deviceInfo: DeviceEnterInfo?
    try {
        deviceInfo = Gson().fromJson(str, DeviceEnterInfo::class.java)
        // Gson returns null for empty input, and in that case nothing is built or recorded.
        deviceInfo ?: return
        val deviceEntity = deviceInfo.toDeviceEntity()
        // A shareStatus of share, in any letter case, marks the entity hosted (1). A null or any
        // other value gives 0.
        if (deviceInfo.shareStatus != null && deviceInfo.shareStatus.equals(
                "share", ignoreCase = true
            )
        ) {
            deviceEntity.setHosted(1)
        } else {
            deviceEntity.setHosted(0)
        }
        // Credentials come from decrypting the play token with the device id. A null id skips
        // decryption, and null or empty decrypted fields leave the entity's current values in
        // place.
        if (deviceInfo.playToken != null) {
            val info = deviceInfo.deviceId?.let {
                PlayTokenDecrypt.decrypt(
                    it, deviceInfo.playToken
                )
            }
            if (info != null) {
                if (info.relUserName != null && info.relUserName.isNotEmpty()) {
                    deviceEntity.setRealUserName(info.relUserName)
                }
                if (info.realPwd != null && info.realPwd.isNotEmpty()) {
                    deviceEntity.setRealPwd(info.realPwd)
                }
            }
        }
        // ability is used when it is non-empty. Otherwise devAbility is used, so an empty ability
        // with devAbility X gives X.
        val support = if (deviceInfo.ability.isNullOrEmpty()) {
            deviceInfo.devAbility
        } else {
            deviceInfo.ability
        }
        deviceEntity.setAbility(support)
        deviceEntity.setDeviceCatalog(deviceInfo.deviceCatalog)
        deviceEntity.setDeviceModel(deviceInfo.deviceModel)
        deviceEntity.setSN(deviceInfo.deviceId)
        deviceEntity.setDeviceType(deviceInfo.devType)
        // The display name falls back to deviceName when name is null or empty.
        deviceEntity.setDeviceName(
            if (TextUtils.isEmpty(deviceInfo.name)) deviceInfo.deviceName else deviceInfo.name
        )
        deviceEntity.setBrand(deviceInfo.brand)
        // Stores the parsed info in the repository as the current device entry.
        setDeviceEnterInfo(deviceInfo)
        //云添加类型
        clearAddDeviceInfo()
        // The state cleared just above is refilled for the cloud flow: the site comes from the
        // device info, and isDmss is false.
        getAddDeviceInfo().siteId = deviceInfo.siteId
        getAddDeviceInfo().isDmss = false
        // Catalog names match case-insensitively. IPC, unknown and empty catalogs become
        // WIRELESS_CAMERA, DVR and XVR share DVR_XVR_DEVICES, VTO maps to DOOR_DEVICES and ARC to
        // MODEL_ARC3000H.
        if (!TextUtils.isEmpty(deviceInfo.deviceCatalog)) {
            if (deviceInfo.deviceCatalog.equals("IPC", ignoreCase = true)) {
                getAddDeviceInfo().deviceType = WIRELESS_CAMERA
            } else if (deviceInfo.deviceCatalog.equals("NVR", ignoreCase = true)) {
                getAddDeviceInfo().deviceType = NVR_DEVICES
            } else if (deviceInfo.deviceCatalog.equals("DVR", ignoreCase = true)) {
                getAddDeviceInfo().deviceType = DVR_XVR_DEVICES
            } else if (deviceInfo.deviceCatalog.equals("XVR", ignoreCase = true)) {
                getAddDeviceInfo().deviceType = DVR_XVR_DEVICES
            } else if (deviceInfo.deviceCatalog.equals("VTO", ignoreCase = true)) {
                getAddDeviceInfo().deviceType = DOOR_DEVICES
            } else if (deviceInfo.deviceCatalog.equals("ARC", ignoreCase = true)) {
                getAddDeviceInfo().deviceType = MODEL_ARC3000H
            } else {
                getAddDeviceInfo().deviceType = WIRELESS_CAMERA
            }
        } else {
            getAddDeviceInfo().deviceType = WIRELESS_CAMERA
        }
        // The bundle gathers the entity, the count and the event key under fixed names.
        val bundle = Bundle()
        bundle.putSerializable(AppConstant.DEVICE, deviceEntity)
        bundle.putSerializable("count", count)
        bundle.putString("key", event.key)
        // The event itself is pushed into PluginResultFuncContainer, and this handler sends no
        // reply of its own.
        PluginResultFuncContainer.pushFunc(event)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}

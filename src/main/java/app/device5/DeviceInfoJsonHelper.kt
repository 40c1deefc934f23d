/*
 * Converts device entities into JSON strings with Gson. toDeviceInfoJson fills a DeviceInfo from a
 * Device's cloud record, the current account and fixed defaults. The credentials in it are
 * encrypted with the serial number. toGateWayJson builds a GateWayInfo only for gateway devices
 * and AP channels, and returns "" for everything else.
 */
package app.device5

import com.google.gson.Gson
import com.mm.android.devicemodule.devicemanager_base.entity.ArcPartDic
import com.mm.android.devicemodule.devicemanager_base.entity.DeviceInfo
import com.mm.android.devicemodule.devicemanager_base.entity.GateWayInfo
import com.mm.android.mobilecommon.dmss.gson.Gsoner
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.utils.Aes256Utils
import com.mm.android.unifiedapimodule.ProviderManager
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceModelImages
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.common.DeviceType

internal object DeviceInfoJsonHelper {

    /**
     * A null device or cloud record does not fail: those fields become null, "", 0 or false. The
     * account lookup still runs, so getAccountId can throw whatever the device.
     */
    fun toDeviceInfoJson(device: Device?): String {

        val gson = Gson()

        // isOnline is 1 only when the cloud value is exactly the string "true". userName and the
        // default password are encrypted by Aes256Utils with the sn as the second argument.
        // roomType goes through roomModeToCode. Each of the three partDic URLs comes from a
        // separate parse of the model image JSON.
        return gson.toJson(
            DeviceInfo(
                device?.cloudDevice?.sn,
                device?.deviceName,
                device?.cloudDevice?.ability ?: "",

                connectMode = 0,
                device?.cloudDevice?.deviceModel,
                device?.cloudDevice?.catalog,
                fullModel = "",
                deviceUser = ProviderManager.getAccountProvider().userInfo.nickName ?: "",
                password = "",
                mcs = "",

                isOnline = if (device?.cloudDevice?.isOnline == "true") 1 else 0,
                statusInfo = "",
                softwareSupportType = 0,
                supportMobileRealPlay = false,

                meanUp = 0,
                meanDown = 0,
                rxPackets = 0,
                txPackets = 0,

                deviceClass = 0,
                userName = Aes256Utils.getEncryptStr(
                    device?.cloudDevice?.userName,
                    device?.cloudDevice?.sn
                ) ?: "",
                deviceDefaultPwd = Aes256Utils.getEncryptStr(
                    device?.cloudDevice?.realPwd,
                    device?.cloudDevice?.sn
                ) ?: "",
                devicePlayInfo = device?.cloudDevice?.playInfo ?: "",
                roomType = AccountHelper.roomModeToCode(device?.cloudDevice?.roomMode),
                bindedWifis = null,
                province = "",
                cityId = 0,
                countyId = 0,
                city = "",
                deviceAccountId = AccountHelper.getAccountId(),
                deviceStatus = device?.maintenanceStatus ?: 0,
                isShared = device?.cloudDevice?.isShared == 1,
                cloudCaps = device?.cloudDevice?.caps,
                partDic = ArcPartDic(
                    frontUrl = deviceModelImages(device?.cloudDevice)?.v2CommonList,
                    backUrl = deviceModelImages(device?.cloudDevice)?.deviceManagerAddDevice,
                    wiredUrl = deviceModelImages(device?.cloudDevice)?.deviceManagerWiredAddDevice
                )
            )
        ) ?: ""
    }

    /**
     * Reads the entity's deviceModelImageJson into DeviceModelImages. Callers use ?. on the
     * result, so a null result leaves the URL fields null.
     */
    private fun deviceModelImages(deviceEntity: DeviceEntity?): DeviceModelImages? {
        return Gsoner.getInstance().fromJson(
            deviceEntity?.deviceModelImageJson,
            DeviceModelImages::class.java
        )
    }

    fun toGateWayJson(entity: IDeviceEntity?): String {
        // A null entity gives "" before any type check.
        if (entity == null) return ""
        // com.ralrevel.bean.DeviceEntity is spelled out because DeviceEntity is imported from the cloud
        // package. Gateway devices use sn as innerId.
        return when(entity) {
            is com.ralrevel.bean.DeviceEntity -> {
                // A bean DeviceEntity uses its sn as deviceId and keeps its own catalog.
                val gson = Gson()
                gson.toJson(
                    GateWayInfo(
                        deviceId = entity.sn,
                        deviceName = entity.deviceName,
                        deviceCatalog = entity.deviceCatalog,
                        version = entity.version,
                        status = entity.onlineStatus
                    )
                )
            }
            is ChannelEntity -> {
                // A channel counts only when its type is AP. It then uses channelId as deviceId
                // and the fixed catalog "AP". Channels of any other type give "".
                if (entity.deviceType == DeviceType.AP) {
                    val gson = Gson()
                    gson.toJson(
                        GateWayInfo(
                            deviceId = entity.channelId,
                            deviceName = entity.deviceName,
                            deviceCatalog = "AP",
                            version = entity.version,
                            status = entity.onlineStatus
                        )
                    )
                } else {
                    ""
                }
            }
            else -> ""
        }
    }
}

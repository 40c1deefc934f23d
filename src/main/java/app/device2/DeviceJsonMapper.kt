/*
 * Turns device models into JSON strings with Gson. toDeviceInfoJson fills a DeviceInfo from a
 * stored Device and its cloud record. It also reads image lists from the cloud record's
 * model-image JSON, takes the account from getLoginAccount and maps the room mode with toRoomType.
 * toGateWayInfoJson picks its fields according to the runtime type of the entity and returns ""
 * for inputs it does not handle.
 */
package app.device2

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

/**
 * Serializes device models to JSON strings.
 */
object DeviceJsonMapper {

    /**
     * A null device still produces JSON, with most fields null or defaulted. The account and
     * nickname fields are read from ProviderManager in every case.
     */
    fun toDeviceInfoJson(device: Device?): String {
        val gson = Gson()

        // Parses the cloud record's deviceModelImageJson into DeviceModelImages. Each caller below
        // takes one list from the result.
        fun parseDeviceModelImages(cloudDevice: DeviceEntity?): DeviceModelImages? {
            return Gsoner.getInstance().fromJson(
                cloudDevice?.deviceModelImageJson,
                DeviceModelImages::class.java
            )
        }

        // Each of these three lines parses the JSON again. A null at any step of the chain leaves
        // that list null.
        val commonImages = parseDeviceModelImages(device?.cloudDevice)?.v2CommonList
        val addDeviceImages = parseDeviceModelImages(device?.cloudDevice)?.deviceManagerAddDevice
        val wiredAddDeviceImages = parseDeviceModelImages(device?.cloudDevice)?.deviceManagerWiredAddDevice
        // Only the common, add-device and wired add-device image lists are filled. The other slots
        // are passed as null.
        val arcDic = ArcPartDic(null, null, null, commonImages, addDeviceImages, wiredAddDeviceImages, null)

        // Derived fields: isOnline is 1 only when the string is exactly "true". roomType maps
        // roomMode 0 to 0, 1 to 2, and anything else, including null, to 1. userName and
        // deviceDefaultPwd are each passed through Aes256Utils.getEncryptStr together with the
        // serial number, and a null result becomes "".
        val devInfo = DeviceInfo(
            deviceId = device?.cloudDevice?.sn,
            deviceName = device?.deviceName,
            ability = device?.cloudDevice?.ability ?: "",
            connectMode = 0,
            deviceModel = device?.cloudDevice?.deviceModel,
            deviceCatalog = device?.cloudDevice?.catalog,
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
            roomType = toRoomType(device?.cloudDevice?.roomMode),
            bindedWifis = null,
            province = "",
            cityId = 0,
            countyId = 0,
            city = "",
            deviceAccountId = getLoginAccount(),
            deviceStatus = device?.maintenanceStatus ?: 0, // 维保状态
            isShared = device?.cloudDevice?.isShared == 1 || false,
            cloudCaps = device?.cloudDevice?.caps,
            partDic = arcDic
        )

        return gson.toJson(devInfo) ?: ""
    }

    /**
     * Returns "" for a null entity.
     */
    fun toGateWayInfoJson(entity: IDeviceEntity?): String {
        if (entity == null) return ""
        // A DeviceEntity always gives gateway JSON. A ChannelEntity gives JSON only when its type
        // is AP, and every other type gives "".
        return when (entity) {
            is com.ralrevel.bean.DeviceEntity -> {
                Gson().toJson(
                    GateWayInfo(
                        entity.sn,
                        entity.deviceName,
                        entity.deviceCatalog,
                        entity.version,
                        entity.onlineStatus
                    )
                )
            }
            is ChannelEntity -> {
                // For an AP channel, the channelId goes in the serial slot and the catalog is
                // fixed to "AP".
                if (entity.deviceType == DeviceType.AP) {
                    Gson().toJson(
                        GateWayInfo(
                            entity.channelId,
                            entity.deviceName,
                            "AP",
                            entity.version,
                            entity.onlineStatus
                        )
                    )
                } else ""
            }
            else -> ""
        }
    }
}

/*
 * Converts device data between forms. It picks a display label for a LinkedChanelEntity and copies
 * a SmbUnBindDeviceDto field by field into a new SmbUnBindDeviceEntity. The nested requestData is
 * rebuilt as a new RequestDataBean rather than assigned across, because the two classes use
 * different nested types.
 */
package add.device.ui

import android.text.TextUtils
import com.talberel.autonet.smbadddeviceandroid.bean.SmbUnBindDeviceDto
import com.ralrevel.bean.LinkedChanelEntity
import com.ralrevel.bean.SmbUnBindDeviceEntity

/**
 * Fallback order is the first video input's Name, then the second input's Name, then the device
 * Name, then Address. A null DeviceInfo gives "". Example: inputs named "" and "Lobby" give
 * "Lobby". No inputs with an empty Name give Address.
 */
fun LinkedChanelEntity.getDisplayName(): String = if (DeviceInfo != null) {
    if (DeviceInfo.VideoInputs != null) {
        // size > 0 guards get(0), and size > 1 guards get(1) in the next branch. An empty but
        // non-null VideoInputs falls through to Name and then Address.
        if (DeviceInfo.VideoInputs.size > 0 && !TextUtils.isEmpty(DeviceInfo.VideoInputs.get(0).Name)) {
            DeviceInfo.VideoInputs.get(0).Name
        } else if (DeviceInfo.VideoInputs.size > 1 && !TextUtils.isEmpty(DeviceInfo.VideoInputs.get(1).Name)) {
            DeviceInfo.VideoInputs.get(1).Name
        } else if (!TextUtils.isEmpty(DeviceInfo.Name)) {
            DeviceInfo.Name
        } else {
            DeviceInfo.Address
        }
    } else if (!TextUtils.isEmpty(DeviceInfo.Name)) {
        DeviceInfo.Name
    } else {
        DeviceInfo.Address
    }
} else ""


fun SmbUnBindDeviceDto.toUnBindDeviceEntity(): SmbUnBindDeviceEntity {
    val entity = SmbUnBindDeviceEntity()
    entity.ability = this.ability
    entity.addProcess = this.addProcess
    entity.bindStatus = this.bindStatus
    entity.catalog = this.catalog
    entity.deviceCodeModel = this.deviceCodeModel
    entity.deviceExist = this.deviceExist
    entity.deviceModelName = this.deviceModelName
    entity.status = this.status
    entity.support = this.support
    entity.type = this.type
    entity.wifiConfigMode = this.wifiConfigMode
    entity.wifiConfigModeOptional = this.wifiConfigModeOptional
    entity.wifiTransferMode = this.wifiTransferMode
    entity.deviceId = this.deviceId
    entity.deviceType = this.deviceType
    entity.deviceModel = this.deviceModel
    entity.initStatus = this.initStatus
    entity.accessType = this.accessType
    entity.sourceType = this.sourceType
    entity.hwId = this.hwId
    entity.boundInfo = this.boundInfo
    entity.deviceCodeModelBase = this.deviceCodeModelBase

    // 转换 requestData
    this.requestData?.let { requestData ->
        val entityRequestData = SmbUnBindDeviceEntity.RequestDataBean()
        entityRequestData.dt = requestData.dt
        entityRequestData.sc = requestData.sc
        entityRequestData.rc = requestData.rc
        entityRequestData.cn = requestData.cn
        entityRequestData.sn = requestData.sn
        entity.requestData = entityRequestData
    }

    return entity
}

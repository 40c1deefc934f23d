/*
 * Derives a display label for a linked channel's device and converts an unbind-device DTO into its
 * entity form. The label comes from device data only. The conversion copies fields one by one and
 * builds the nested request data only when the source has it.
 */
package com.ralrevel.add_device.ext

import android.text.TextUtils
import com.talberel.autonet.smbadddeviceandroid.bean.SmbUnBindDeviceDto
import com.ralrevel.bean.LinkedChanelEntity
import com.ralrevel.bean.SmbUnBindDeviceEntity

/**
 * Returns the first non-empty value in this order: the name of video input 0, the name of video
 * input 1, the device name, then the address. Returns an empty string when DeviceInfo is null. For
 * example, inputs named "" and "Cam2" give "Cam2".
 */
fun LinkedChanelEntity.getDeviceDisplayName(): String {
    return if (DeviceInfo != null) {
        if (DeviceInfo.VideoInputs != null) {
            // TextUtils.isEmpty treats null and "" alike, so a null input name falls through to
            // the next candidate.
            if (DeviceInfo.VideoInputs.size > 0 && !TextUtils.isEmpty(DeviceInfo.VideoInputs[0].Name)) {
                DeviceInfo.VideoInputs[0].Name
            } else {
                if (DeviceInfo.VideoInputs.size > 1 && !TextUtils.isEmpty(DeviceInfo.VideoInputs[1].Name)) {
                    DeviceInfo.VideoInputs[1].Name
                } else {
                    if (!TextUtils.isEmpty(DeviceInfo.Name)) {
                        DeviceInfo.Name
                    } else {
                        // The address is the last fallback and is returned as-is, even when it is
                        // empty.
                        DeviceInfo.Address
                    }
                }
            }
        } else {
            // With no VideoInputs list, only the device name and the address are considered.
            if (TextUtils.isEmpty(DeviceInfo.Name)) DeviceInfo.Address else DeviceInfo.Name
        }
    } else {
        ""
    }
}

/**
 * Builds a new entity and assigns each top-level field directly from the DTO.
 */
fun SmbUnBindDeviceDto.toUnbindEntity(): SmbUnBindDeviceEntity {
    val entity = SmbUnBindDeviceEntity().apply {
        ability = this@toUnbindEntity.ability
        addProcess = this@toUnbindEntity.addProcess
        bindStatus = this@toUnbindEntity.bindStatus
        catalog = this@toUnbindEntity.catalog
        deviceCodeModel = this@toUnbindEntity.deviceCodeModel
        deviceExist = this@toUnbindEntity.deviceExist
        deviceModelName = this@toUnbindEntity.deviceModelName
        status = this@toUnbindEntity.status
        support = this@toUnbindEntity.support
        type = this@toUnbindEntity.type
        wifiConfigMode = this@toUnbindEntity.wifiConfigMode
        wifiConfigModeOptional = this@toUnbindEntity.wifiConfigModeOptional
        wifiTransferMode = this@toUnbindEntity.wifiTransferMode
        deviceId = this@toUnbindEntity.deviceId
        deviceType = this@toUnbindEntity.deviceType
        deviceModel = this@toUnbindEntity.deviceModel
        initStatus = this@toUnbindEntity.initStatus
        accessType = this@toUnbindEntity.accessType
        sourceType = this@toUnbindEntity.sourceType
        hwId = this@toUnbindEntity.hwId
        boundInfo = this@toUnbindEntity.boundInfo
        deviceCodeModelBase = this@toUnbindEntity.deviceCodeModelBase

        // When the DTO has no requestData, the entity keeps whatever requestData its constructor
        // gave it.
        this@toUnbindEntity.requestData?.let {
            val requestData = SmbUnBindDeviceEntity.RequestDataBean().apply {
                dt = it.dt
                sc = it.sc
                rc = it.rc
                cn = it.cn
                sn = it.sn
            }
            // Here `this` is the outer apply receiver, the entity, not the new bean, so the bean
            // is attached to the entity.
            this.requestData = requestData
        }
    }
    return entity
}

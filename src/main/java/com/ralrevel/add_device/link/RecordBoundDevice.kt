/*
 * Configures audio after binding, then saves a local record when the switch is on.
 */
package com.ralrevel.add_device.link

import com.ralrevel.add_device.data.db.DeviceRecordRepository
import adddevice.DeviceTypeStorage

internal suspend fun DeviceAddStateMachine.recordBoundDevice() {
    autoConfigAudio()
    // 添加成功后， 本地保存一份记录
    if (DeviceTypeStorage.isRecodeSwitchOn) {
        // Throws if deviceModel is null.
        DeviceRecordRepository.addRecord(deviceModel!!)
    }
}

/*
 * Post-bind step that suspends on audio auto-configuration before the record switch is checked.
 * Adding a record needs machine.deviceModel set, or the !! throws.
 */
package com.ralrevel.add_device.link

import adddevice.cache.DeviceTypeCache
import com.ralrevel.add_device.data.db.DeviceRecordRepository

/**
 * 绑定成功后自动配置音频，开关打开时再添加设备记录。
 */
internal class BindDeviceSuccessRecordStep(private val machine: DeviceAddStateMachine) {
    suspend operator fun invoke() {
        machine.callAutoConfigAudio()
        if (DeviceTypeCache.instance.getRecodeSwitch()) {
            DeviceRecordRepository.addRecord(machine.deviceModel!!)
        }
    }
}

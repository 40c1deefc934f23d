/*
 * Maps a room mode to an alarm defence status and sets that status on a device when the action is
 * invoked as a function: 0 becomes 1, 1 becomes 2, 2 becomes 3, and any other mode becomes 1.
 */
package com.mm.android.devicemodule.devicemanager_phone.utils

import com.ralrevel.bean.DeviceEntity

class RoomModeDefenceAction(private val roomMode: Int) : (DeviceEntity) -> Unit {
    override fun invoke(device: DeviceEntity) {
        when (roomMode) {
            0 -> {
                device.changeAlarmDefenceStatus(1)
            }
            1 -> {
                device.changeAlarmDefenceStatus(2)
            }
            2 -> {
                device.changeAlarmDefenceStatus(3)
            }
            else -> {
                device.changeAlarmDefenceStatus(1)
            }
        }
    }

}

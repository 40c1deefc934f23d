/*
 * Callable that maps room mode 0, 1 or 2 to defence status 1, 2 or 3, treating any other mode as
 * 1, and applies it to a device.
 */
package com.mm.android.devicemodule.devicemanager_phone.utils

import com.ralrevel.bean.DeviceEntity

class RoomModeDefenceSetter(private val roomMode: Int) : (DeviceEntity) -> Unit {
  override fun invoke(entity: DeviceEntity) {
    val defenceStatus = when (roomMode) {
      0 -> 1
      1 -> 2
      2 -> 3
      else -> 1
    }
    entity.changeAlarmDefenceStatus(defenceStatus)
  }
}

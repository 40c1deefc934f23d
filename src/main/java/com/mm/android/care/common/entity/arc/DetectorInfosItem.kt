/*
 * Serializable room with its accessory alarms, held in a list starting empty.
 */
package com.mm.android.care.common.entity.arc

import java.io.Serializable

class DetectorInfosItem(
    var roomName: String? ="",
    var accessoryAlarm: ArrayList<AccessoryAlarmItem>? = ArrayList()
    ): Serializable {
}

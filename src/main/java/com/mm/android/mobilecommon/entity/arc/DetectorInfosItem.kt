/*
 * Serializable room entry that holds that room's AccessoryAlarmItem list. Both values come from
 * the constructor, and either may be null.
 */
package com.mm.android.mobilecommon.entity.arc

import java.io.Serializable

class DetectorInfosItem : Serializable{
    constructor(roomName: String? = "",accessoryAlarm: ArrayList<AccessoryAlarmItem>? = ArrayList() ){
        this.roomName = roomName
        this.accessoryAlarm = accessoryAlarm
    }
    var roomName :String? = ""
    var accessoryAlarm: ArrayList<AccessoryAlarmItem>? = ArrayList()
}

/*
 * Serializable room entry that groups that room's AvailableAccessoryInfoItem records. The list is
 * a mutable ArrayList, so callers can append to it in place, and null is accepted.
 */
package com.mm.android.mobilecommon.entity.arc

import java.io.Serializable

class DestinationInfosItem : Serializable{
    constructor(roomName: String? = "", availableAccessoryInfo: ArrayList<AvailableAccessoryInfoItem>? = ArrayList() ){
        this.roomName = roomName
        this.availableAccessoryInfo = availableAccessoryInfo
    }
    var roomName :String? = ""
    var availableAccessoryInfo: ArrayList<AvailableAccessoryInfoItem>? = ArrayList()
}

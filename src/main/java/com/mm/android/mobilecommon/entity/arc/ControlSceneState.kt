/*
 * Pairs a room name with a list of AccessoryInfo entries; unlike the other entity classes here, it
 * does not implement Serializable.
 */
package com.mm.android.mobilecommon.entity.arc

class ControlSceneState {
    constructor(roomName: String? = "", availableAccessoryInfo: List<AccessoryInfo>? = ArrayList() ) {
        this.roomName = roomName
        this.availableAccessoryInfo = availableAccessoryInfo
    }
    var roomName: String? = ""
    var availableAccessoryInfo: List<AccessoryInfo>? = ArrayList()
}

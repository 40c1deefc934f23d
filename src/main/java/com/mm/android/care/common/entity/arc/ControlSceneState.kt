/*
 * Room name paired with a nullable accessory list that starts empty.
 */
package com.mm.android.care.common.entity.arc

class ControlSceneState(
    var roomName :String? ="",
    var  availableAccessoryInfo: List<AccessoryInfo>? = ArrayList(),
)

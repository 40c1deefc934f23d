/*
 * Describes one accessory and the list of alarm entries attached to it.
 */
package com.mm.android.care.common.entity.arc

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
class AccessoryAlarmItem(
    var accessoryName: String? = "",
    var accessoryChannel: Int? = 0,
    var model: String? = "",
    var alarmInfos: ArrayList<AlarmInfosItem>? = ArrayList(),
    var indexInfo: IndexInfo = IndexInfo(),
    var cameraInfoScene: CameraInfoScene = CameraInfoScene()
) : Serializable

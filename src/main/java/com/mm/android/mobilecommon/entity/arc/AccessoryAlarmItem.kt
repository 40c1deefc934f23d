/*
 * Holds one accessory's name, channel, model and alarm list, plus index and camera scene objects;
 * Serializable, so whole instances can be passed along.
 */
package com.mm.android.mobilecommon.entity.arc

import androidx.annotation.Keep
import java.io.Serializable
import java.util.ArrayList

@Keep
class AccessoryAlarmItem(
    var accessoryName: String? = "",
    var accessoryChannel: Int? = 0,
    var model:String? = "",
    var alarmInfos:ArrayList<AlarmInfosItem>? = arrayListOf(),
    var indexInfo: IndexInfo = IndexInfo(),
    var cameraInfoScene: CameraInfoScene = CameraInfoScene()
    ):Serializable {
}

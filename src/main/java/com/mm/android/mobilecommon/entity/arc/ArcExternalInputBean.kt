/*
 * One external sensor input's settings as a data class, so equality and copy cover all seven
 * fields.
 */
package com.mm.android.mobilecommon.entity.arc

data class ArcExternalInputBean(
    var alarmType:String?="",
    var externalSensorEnable:Boolean? = false,
    var externalSensorInputType:String? = "",
    var externalSensorType:String? = "",
    var externalSensorPeriod:Int? = 0,
    var externalSensorTimes:Int? = 0,
    var externalSensorSensitivity:Int? = 0
) {
}

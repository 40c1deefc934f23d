/*
 * Nullable external sensor input settings; a default instance starts disabled, with empty strings
 * and zero counts.
 */
package com.mm.android.care.common.entity.arc

data class ArcExternalInputBean(
    var alarmType: String? = "",
    var externalSensorEnable: Boolean? = false,
    var externalSensorInputType: String? = "",
    var externalSensorType: String? = "",
    var externalSensorPeriod: Int? = 0,
    var externalSensorTimes: Int? = 0,
    var externalSensorSensitivity: Int? = 0
) {

}

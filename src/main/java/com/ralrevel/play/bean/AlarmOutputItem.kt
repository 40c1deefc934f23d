/*
 * Alarm output entry; isOn is true only when mode equals 1.
 */
package com.ralrevel.play.bean

data class AlarmOutputItem(
    val alarmOutId: String,
    var name: String,
    var mode: Int,//0-》off,1-》on
    val deviceGroup: Int = 0, //设备的IoTDeviceGroup
) {
    fun isOn(): Boolean {
        return mode == 1
    }
}

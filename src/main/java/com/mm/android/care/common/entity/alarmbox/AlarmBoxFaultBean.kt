/*
 * Mutable on/off switches for each kind of fault, plus a delay time that may be null.
 */
package com.mm.android.care.common.entity.alarmbox

data class AlarmBoxFaultBean(
    var powerFaultEnable: Boolean,
    var chassisIntrusionEnable: Boolean,
    var p2pOfflineEnable: Boolean,
    var wifiFaultEnable: Boolean,
    var mobileNetFaultEnable: Boolean,
    var rFJamming: Boolean,
    var delayTime: Int?
)

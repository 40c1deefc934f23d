package com.mm.android.mobilecommon.entity.alarmbox

/**
 * [功能报警]设置信息
 */

data class AlarmBoxFaultBean(
    var powerFaultEnable: Boolean,
    var chassisIntrusionEnable: Boolean,
    var p2pOfflineEnable: Boolean,
    var wifiFaultEnable: Boolean,
    var mobileNetFaultEnable: Boolean,
    var rFJamming: Boolean,
    var arcOffline: Boolean
)

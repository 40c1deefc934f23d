/*
 * Holds two alarm-bell switches; the disarm linkage switch defaults to off.
 */
package com.mm.android.care.common.entity.alarmbox

data class LinkWarnBean(var alarmBellEnable: Boolean, var disarmLinkageAlarmBellEnable: Boolean = false)

/*
 * Holds two mutable alarm-bell flags; the disarm-linkage flag defaults to false when omitted.
 */
package com.mm.android.mobilecommon.entity.alarmbox

data class LinkWarnBean(var alarmBellEnable: Boolean,var disarmLinkageAlarmBellEnable: Boolean = false)

/*
 * Holds six mutable on/off flags for a workbench refresh, each false unless a caller sets it.
 */
package com.mm.android.care.common.eventbus.event

data class ReFreshWorkBenchEvent(
    var deliverEnable: Boolean = false,
    var permissionEnable: Boolean = false,
    var entrustEnable: Boolean = false,
    var entrustRenewEnable: Boolean = false,
    var deviceLendEnable: Boolean = false,
    var alarmConvertEnable: Boolean = false
)

/*
 * Enumerates the arming states of an alarm, plus a triggered-alarm state.
 */
package com.ralrevel.common

enum class AlarmArmStatus {
    PARTLY_ARM,
    WHOLE_ARM,
    WITHDRAW_ARM,
    ALARM,
}

/*
 * Enumerates arming modes, including a disarmed mode and a custom mode.
 */
package com.ralrevel.common

enum class VTHArmStatus {
    IN_HOME,
    LEAVE_HOME,
    DISARM,
    SLEEP,
    CUSTOM
}

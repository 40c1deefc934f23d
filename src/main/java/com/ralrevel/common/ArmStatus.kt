/*
 * Enumerates household arming modes, one of which is a disarmed state.
 */
package com.ralrevel.common

enum class ArmStatus {
    IN_HOME,
    LEAVE_HOME,
    WITHDRAW_ARM,
    SLEEP,
}

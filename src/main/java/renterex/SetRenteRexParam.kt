/*
 * Pairs an AlarmSubsystemModel config with a channel ID and login handle; every field has a
 * default.
 */
package renterex

import alarm.AlarmSubsystemModel

data class SetRenteRexParam(
    val channelID: Int = 0,
    val config: AlarmSubsystemModel = AlarmSubsystemModel(),
    val loginHandle:Long = 0
)

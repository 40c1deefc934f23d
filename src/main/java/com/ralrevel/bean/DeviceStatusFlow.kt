/*
 * Singleton holding fixed string labels for device status and privacy states.
 */
package com.ralrevel.bean

object DeviceStatusFlow {
  //online offline sleep presleep willAwake fail
    val online:String = "online"
    val offline:String = "offline"
    val sleep:String = "sleep"
    val presleep:String = "presleep"
    val willAwake:String = "willAwake"
    val fail:String = "fail"
    /**
     * Privacy labels are not among the six statuses listed above.
     */
    val privacyClose:String="privacyClose"
    val privacyOpen:String="privacyOpen"

}

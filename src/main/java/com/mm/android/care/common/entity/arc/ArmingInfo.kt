/*
 * Serializable arming setting; defaults to type ArmingAtHome with both flags off.
 */
package com.mm.android.care.common.entity.arc

import java.io.Serializable

class ArmingInfo : Serializable {
    var type = "ArmingAtHome"
    var enable: Boolean = false
    var delayEnable: Boolean = false
}

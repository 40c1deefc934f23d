/*
 * One arming mode with enable and delay flags; the type defaults to ArmingAtHome and both flags to
 * false.
 */
package com.mm.android.mobilecommon.entity.arc

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class ArmingInfo:Serializable {
    var type: String = "ArmingAtHome"
    var enable: Boolean = false
    var delayEnable: Boolean = false
}

/*
 * The same arming fields as ArmingInfo, but the type defaults to an empty string.
 */
package com.mm.android.mobilecommon.entity.arc

import java.io.Serializable

class ArmingInfoElement:Serializable {

    var type: String = ""
    var enable: Boolean = false
    var delayEnable: Boolean = false
}

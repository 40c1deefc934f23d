/*
 * Serializable key-switch control settings, with defaults of type 0 and area list containing 0.
 */
package com.mm.android.mobilecommon.entity.arc

import java.io.Serializable

class KeySwitchInfo:Serializable {
    var controlType: Int = 0
    var controlAreaNum: List<Int> = listOf(0)
    var controlMode: String = "ByOpenTimes"
    var profile: String = "Auto"
}

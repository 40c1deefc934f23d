/*
 * Serializable settings for one external output: mode, pulse duration, enable and state flags,
 * areas, index info and bypass mode, with an optional AlarmPartEntity.
 */
package com.mm.android.mobilecommon.entity.arc

import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity
import java.io.Serializable

class ExternalOutputElement: Serializable {

    var mode = 0
    var alarmPartEntity: AlarmPartEntity? = null
    var pulseDuration = 0
    var enable = 1
    var state = 1
    var name = ""
    var status = 1
    var outputType = ""
    /**
     * Defaults to one area, number 1, rather than an empty list.
     */
    var areaNumber: List<Int> = arrayListOf(1)
    var indexInfoIndex = 1
    var indexInfoType = ""
    var channel = 1
    var bypassMode: String? = ""
    var roomName: String? = ""
}

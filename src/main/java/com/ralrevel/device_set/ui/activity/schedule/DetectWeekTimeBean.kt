/*
 * Serializable, kept from shrinking: one weekly detection entry with label, open flag and time
 * range.
 */
package com.ralrevel.device_set.ui.activity.schedule

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DetectWeekTimeBean(

    var time: String? = "",
    var open: Int = 0,
    var beginTime: Int = 0,
    var endTime: Int = 0
): Serializable

package com.ralrevel.device_set.ui.activity.schedule

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 星期几，时间段分割开始时间，时间段结束时间
 *
 */
@Keep
data class TimeSlice(
    var period: String? = "",
    var beginTime: String? = "",
    var endTime: String? = "",
) : Serializable

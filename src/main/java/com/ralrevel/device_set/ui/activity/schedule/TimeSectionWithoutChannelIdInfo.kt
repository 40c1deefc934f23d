package com.ralrevel.device_set.ui.activity.schedule

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 每个通道的时间段信息
 *
 */
@Keep
data class TimeSectionWithoutChannelIdInfo(
    var rules: MutableList<TimeSlice> = ArrayList()
) : Serializable

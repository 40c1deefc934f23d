package com.mm.android.mobilecommon.entity

import java.io.Serializable

/**
 * One period of a schedule: the week day (period) and its begin and end times, as the cloud's
 * schedule rules carry them.
 */
data class TimeSlice(
    var period: String? = "",
    var beginTime: String? = "",
    var endTime: String? = "",
) : Serializable

package com.ralrevel.device_set.ui.activity.storage

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 时间段能力字段
 */
@Keep
data class TimeSectionCaps(
    var totalCountPerDay: Int = -1,
): Serializable {
}

/*
 * Pairs a time-section plan with recording-mode capabilities, both optional, as one Serializable
 * object.
 */
package com.ralrevel.device_set.ui.activity.storage

import androidx.annotation.Keep
import com.ralrevel.device_set.ui.activity.schedule.LightTimeSectionInfo
import java.io.Serializable

@Keep
data class RecordPlanAndCaps(
    var plan: LightTimeSectionInfo? = null,
    var caps: RecordModeCaps? = null
) : Serializable {}

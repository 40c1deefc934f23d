/*
 * Holds recording capabilities as nullable string lists that default to empty, plus optional
 * time-section capabilities, and is Serializable so it can be passed whole.
 */
package com.ralrevel.device_set.ui.activity.storage

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class RecordModeCaps(
    var supportPlatformPlanType: MutableList<String>? = mutableListOf(),
    var supportRecordType: MutableList<String>? = mutableListOf(),
    var timeSectionCaps: TimeSectionCaps? = null,
    var supportTimeSectionSetting: MutableList<String>? = mutableListOf(),
    var supportRecordMode: MutableList<String>? = mutableListOf(),
    var supportRecordStreamType: MutableList<String>? = mutableListOf()
) : Serializable {

}

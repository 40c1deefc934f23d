/*
 * Serializable, kept from shrinking: one channel's plan type and its TimeSlice rules.
 */
package com.ralrevel.device_set.ui.activity.schedule

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ChannelsElement(
    var channelId: Int = 0,
    var platformPlanType: String? = "",
    var rules: List<TimeSlice>? = null
): Serializable

/*
 * Serializable, kept from shrinking: wraps the per-channel schedule elements; null when none are
 * set.
 */
package com.ralrevel.device_set.ui.activity.schedule

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LightTimeSectionInfo(
    var channels: MutableList<ChannelsElement>? = null
): Serializable

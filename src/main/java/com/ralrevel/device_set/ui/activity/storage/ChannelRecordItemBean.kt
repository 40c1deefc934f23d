/*
 * Mutable per-channel recording row, defaulting to channel 0, an empty name, no mode and
 * unselected.
 */
package com.ralrevel.device_set.ui.activity.storage

data class ChannelRecordItemBean(
    var channelName: String? = "",
    var channelId: Int = 0,
    var recordMode: RecordMode? = null,
    var isFullDay: Boolean = false,
    var isSelected: Boolean = false
)

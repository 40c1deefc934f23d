/*
 * Mutable row state for one channel in a recording list, including its mode, all-day flag and
 * selection.
 */
package com.ralrevel.device_set.ui.activity.storage

//录像中的通道item
data class ChannelRecordItem(
    var channelName: String? = "",
    var channelId: Int = 0,
    var recordMode: RecordMode? = null,
    var isFullDay: Boolean = false,  //是否是全天录像
    var isSelected: Boolean = false,//是否被点击选中
) {
    /**
     * Prints under the label ChannelRecordItemBean.
     */
    override fun toString(): String =
        "ChannelRecordItemBean(channelName=$channelName, channelId=$channelId, recordMode=$recordMode, isFullDay=$isFullDay, isSelected=$isSelected)"
}

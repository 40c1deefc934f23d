/*
 * Holds two numbered slots of video-channel and linked-device settings, with each 1/2 field pair
 * matched by slot.
 */
package com.mm.android.care.common.entity.arc

import java.io.Serializable

class ArcExternalInfo : Serializable {
    //关联视频的通道
    var channelId1: Int = 0
    var channelId2: Int = 0

    //视频通道是否打开
    var channelIdOpen1: Boolean = false
    var channelIdOpen2: Boolean = false

    //联动设备ID
    var deviceLinkageDeviceID1: String? = ""
    /**
     * Nullable like its partner above, though both start as empty strings.
     */
    var deviceLinkageDeviceID2: String? = ""

    //联动设备通道ID
    var deviceLinkageChannelId1: Int = 0
    var deviceLinkageChannelId2: Int = 0
}

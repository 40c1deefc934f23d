/*
 * Serializable button settings: type, own channel and open flag, and a linked device ID and
 * channel.
 */
package com.mm.android.mobilecommon.entity.arc

import java.io.Serializable

class ButtonInfo : Serializable {
    var type: String? = ""
    var deviceLinkageDeviceID: String? = ""
    var channelId: Int = 0
    var channelIdOpen = false
    var deviceLinkageChannelId: Int = 0
}

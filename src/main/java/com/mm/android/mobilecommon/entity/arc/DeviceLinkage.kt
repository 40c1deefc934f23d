/*
 * Serializable link to another device by ID and channel.
 */
package com.mm.android.mobilecommon.entity.arc

import java.io.Serializable

class DeviceLinkage :Serializable{
    var deviceId: String? = ""
    /**
     * Starts at -1 rather than 0, unlike the other channel fields.
     */
    var channelId: Int = -1
}

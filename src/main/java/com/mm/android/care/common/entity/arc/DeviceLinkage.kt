/*
 * Serializable device link starting with an empty deviceId and channelId -1.
 */
package com.mm.android.care.common.entity.arc

import java.io.Serializable

class DeviceLinkage :Serializable{
    var deviceId: String? = ""
    var channelId : Int = -1
}

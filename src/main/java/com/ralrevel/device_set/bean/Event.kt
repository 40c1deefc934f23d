/*
 * Groups event classes; FaceRefreshEvent is a RouterEvent carrying only a device id.
 */
package com.ralrevel.device_set.bean

import com.fendarel.RouterEvent

open class Event {
    data class FaceRefreshEvent(val deviceId: String) : RouterEvent()
}

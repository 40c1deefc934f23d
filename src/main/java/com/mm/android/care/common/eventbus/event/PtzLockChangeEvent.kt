/*
 * An event built from a numeric id. Its message fields start empty, or zero for utcTime, and are
 * filled by assignment after construction.
 */
package com.mm.android.care.common.eventbus.event

/**
 * ptz锁定变化事件
 */
class PtzLockChangeEvent(eventId : Int): BaseEvent(eventId) {

    var utcTime: Long = 0L;
    var businessId: String = "";
    var channelId: String = "";
    var channelName: String = "";
    var deviceId: String = ""
    var deviceName: String = "";
    var deviceType: String = ""
    var id: String = ""
    var msgType: String = ""
    var protocolVersion: String = ""
    /**
     * Held as a String, not a Boolean.
     */
    var ptzOneClickLock: String = ""
    var recordId: String = ""
    var sourceType: String = ""
    var userId: String = ""
    var wlBusinessId: String = ""
}

package com.mm.android.care.common.eventbus.event

/**
 * A device push (msgType 2000000): its actionType and the whole push as JSON text.
 */
class NewDevicePushEvent(val actionType: Int, val map: String)

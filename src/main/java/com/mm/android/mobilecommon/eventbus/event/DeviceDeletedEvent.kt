package com.mm.android.mobilecommon.eventbus.event

/**
 * Posted when the cloud answers that a device is gone (deleted or unbound); screens of that device
 * close on it.
 */
class DeviceDeletedEvent : BaseEvent(DEVICE_DELETED) {
    companion object {
        const val DEVICE_DELETED = "device_deleted"
    }
}

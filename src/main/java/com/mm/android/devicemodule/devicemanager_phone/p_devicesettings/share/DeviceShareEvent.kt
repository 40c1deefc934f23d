package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share

import com.mm.android.mobilecommon.eventbus.event.BaseEvent

/**
 * Posted when the shares of a device change; the share screens reload their lists on it.
 */
class DeviceShareEvent(code: String?) : BaseEvent(code)

/*
 * Event carrying a device id and its isAgree value as strings.
 */
package com.mm.android.mobilecommon.eventbus.event

class UpdateDeviceExperienceProgramEvent(
    codeEvent: String? = null,
    var deviceId: String? = null,
    var isAgree: String? = null
) :
    BaseEvent(codeEvent)

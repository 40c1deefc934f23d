/*
 * Serializable event pairing a BaseEvent code with a channel permission object; both constructor
 * arguments default to null.
 */
package com.mm.android.mobilecommon.eventbus.event

import com.mm.android.mobilecommon.entity.message.UpdateChannelPermission

import java.io.Serializable

class ChannelDeviceUpdatePermissionEvent(
    codeEvent: String? = null,
    var channelPermissionObj: UpdateChannelPermission.ChannelPermissionObj? = null
) : BaseEvent(codeEvent), Serializable

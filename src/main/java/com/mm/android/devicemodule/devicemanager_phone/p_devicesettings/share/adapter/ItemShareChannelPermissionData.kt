/*
 * Holds one channel's name, id, shared permission string and whether its delete control is swiped
 * open. It is Serializable so it can be serialized.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter

import java.io.Serializable

data class ItemShareChannelPermissionData(
    val channelName: String?,
    val channelId: String?,
    var sharePermission: String?,
    var isSwipeOpen: Boolean = false
): Serializable

/*
 * Describes a channel by passing its id and name to Item and adding mutable status, network and
 * ability fields.
 */
package com.mm.android.devicemodule.devicemanager_base.entity

import androidx.annotation.Keep

/**
 * equals and hashCode compare only _id and channelName, never the mutable fields below.
 */
@Keep
data class ChannelInfo(private val _id: String, val channelName: String) :
    Item(_id, channelName) {

    var onlineStatus: Int = 0
    var ip: String = ""
    var mac: String = ""
    var channelAbility: String = ""
    var channelId: String = ""
    var deviceId: String = ""
    var channelCatalog: String = ""

}

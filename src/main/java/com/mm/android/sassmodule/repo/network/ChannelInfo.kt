/*
 * Describes one channel, passing its id and channel name to Item as id and name; other details are
 * mutable defaults.
 */
package com.mm.android.sassmodule.repo.network

data class ChannelInfo(
    private val _id: String,
    val channelName: String
): Item(_id = _id, _name = channelName) {
    /**
     * Body properties like this sit outside equals, hashCode and copy, which compare only _id and
     * channelName.
     */
    var isTail = false
    var isLast = false
    var ip: String = ""
    var mac: String = ""
    var channelAbility: String = ""
    var channelId: String = ""
    var devSource = 0
    var subChannelAbility: String = ""
    var deviceId: String = ""
    var deviceAbility: String = ""
    var unitType: Int = 0
    var poE: Boolean = false
    var channelSn: String = ""
    var channelCatalog: String = ""
    var channelModel: String = ""
    var channelPicUrl: String = ""
    var resolutions: String = ""
    var deviceCatalog: String = ""
    var siteId: String = ""
    var onlineStatus: Int= 0
    var access: String = ""

    /**
     * The match is case-sensitive, and the default empty access gives false.
     */
    fun isLocal(): Boolean {
        return "Local" == access
    }
}

/*
 * Pairs a channel name with that channel's connected flag.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.transmit

data class DeviceChannelDTO(
        var channelName: String,
        var connected: Boolean,
)

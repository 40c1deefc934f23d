/*
 * Describes one channel. Its numeric fields default to -1 rather than 0, so an unfilled value
 * differs from channel 0.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel

open class NvrChannelDTO {
    var name: String = ""
    var uniqueChannelNumber: Int = -1
    var deviceChannelType: Int = -1
    var deviceChannelId: Int = -1
    var remoteDeviceInfo: NvrRemoteDeviceDTO = NvrRemoteDeviceDTO()
}

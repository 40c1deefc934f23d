package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.channel

import flutterchannel.EventSender

/**
 * Pushes ping samples, serialized as JSON strings, from NetworkUtilMethodChannel.
 */
object PingDataChannel : EventSender() {
    override val channelName: String = "channel/event/common_utils/network_util/ping_data"

}

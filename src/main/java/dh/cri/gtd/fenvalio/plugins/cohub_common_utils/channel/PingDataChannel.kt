/*
 * Event channel that carries the JSON ping samples pushed by NetworkUtilMethodChannel.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.channel

import dx.EventSender

object PingDataChannel : EventSender() {
    override fun getChannelName() = "channel/event/common_utils/network_util/ping_data"

}

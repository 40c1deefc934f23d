/*
 * A singleton EventSender bound to the offline-event channel name given below.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel

import dx.EventSender

object OfflineEventChannel : EventSender() {

    override fun getChannelName() = "channel/event/net_velraria_api/offline_event"

}

/*
 * A singleton EventSender for the response event channel, and it only sets the name.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel

import dx.EventSender

object ResponseEventChannel : EventSender() {

    override fun getChannelName() = "channel/event/net_velraria_api/response"

}

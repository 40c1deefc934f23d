/*
 * A singleton EventSender that supplies only the preview-stream event channel name.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel

import dx.EventSender

object PreviewStreamEventChannel : EventSender() {

    override fun getChannelName() = "channel/event/net_velraria_api/preview_stream"

}

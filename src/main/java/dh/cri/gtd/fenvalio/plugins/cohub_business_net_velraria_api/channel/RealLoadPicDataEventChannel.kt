/*
 * A singleton EventSender whose sole override is the channel name for real-load picture data.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel

import dx.EventSender

object RealLoadPicDataEventChannel : EventSender() {

    override fun getChannelName() = "channel/event/net_velraria_api/real_load_pic_data"

}

/*
 * A singleton EventSender naming the channel for devices found by IP search.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel

import dx.EventSender

object SearchDeviceByIpDataEventChannel : EventSender() {

    override fun getChannelName() = "channel/event/net_velraria_api/search_device_by_ip_data"

}

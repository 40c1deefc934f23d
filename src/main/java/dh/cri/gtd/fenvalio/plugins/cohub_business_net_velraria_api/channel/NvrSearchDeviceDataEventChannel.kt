/*
 * A singleton EventSender that only sets the channel name for NVR search device data.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel

import dx.EventSender

object NvrSearchDeviceDataEventChannel : EventSender() {

    override fun getChannelName() = "channel/event/net_velraria_api/nvr_search_device_data"

}

/*
 * A singleton EventSender whose only customization is the device-upgrade channel name.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel

import dx.EventSender

object DeviceUpgradeEventChannel : EventSender() {

    override fun getChannelName() = "channel/event/net_velraria_api/device_upgrade"

}

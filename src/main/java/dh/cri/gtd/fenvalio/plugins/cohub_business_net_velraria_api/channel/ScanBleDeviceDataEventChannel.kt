/*
 * A singleton EventSender naming the channel used for scanned BLE device data.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel

import dx.EventSender

object ScanBleDeviceDataEventChannel : EventSender() {

    override fun getChannelName() = "channel/event/net_velraria_api/scan_ble_device_data"

}

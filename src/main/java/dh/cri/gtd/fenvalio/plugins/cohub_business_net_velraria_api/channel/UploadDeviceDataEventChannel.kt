/*
 * A singleton EventSender that only sets the upload-device-data event channel name.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel

import dx.EventSender

object UploadDeviceDataEventChannel : EventSender() {

    override fun getChannelName() = "channel/event/net_velraria_api/upload_device_data"

}

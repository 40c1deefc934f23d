/*
 * Sends each SearchDeviceDTO as Gson JSON to the search-device data event channel. Its observer ID
 * is a random UUID created on the first request.
 */
package app.device.notify

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.SearchDeviceDataEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.SearchDeviceDTO
import com.google.gson.Gson
import java.util.UUID

object SearchDeviceChannelObserver : Observer2<SearchDeviceDTO> {

    override fun getObserverId(): String {
        return sessionId!!
    }

    override fun update(data: SearchDeviceDTO) {
        SearchDeviceDataEventChannel.send(Gson().toJson(data).toString())
    }

    /**
     * The getter makes the UUID on first read and stores it, so later calls to getObserverId
     * return the same ID and add and remove match.
     */
    private var sessionId: String? = null
        get() {
            field?.let {
                return field
            }
            sessionId = UUID.randomUUID().toString()
            return sessionId
        }

}

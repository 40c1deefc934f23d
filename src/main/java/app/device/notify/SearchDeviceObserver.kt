/*
 * Sends each SearchDeviceDTO as Gson JSON to the search-device data event channel. Its observer ID
 * is a UUID fixed when the object is initialized.
 */
package app.device.notify

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.SearchDeviceDataEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.SearchDeviceDTO
import com.google.gson.Gson
import java.util.UUID

object SearchDeviceObserver : Observer2<SearchDeviceDTO> {

    val instance: SearchDeviceObserver
        get() = this

    override fun getObserverId(): String {
        return sessionId
    }

    override fun update(data: SearchDeviceDTO) {
        SearchDeviceDataEventChannel.send(Gson().toJson(data))
    }

    /**
     * Generated once at object initialization, so the ID is non-null and stays the same for every
     * registration and removal.
     */
    private val sessionId: String = UUID.randomUUID().toString()

}

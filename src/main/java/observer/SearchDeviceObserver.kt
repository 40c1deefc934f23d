/*
 * Sends each search result as JSON over SearchDeviceDataEventChannel. Its random UUID id is fixed
 * when the object is first initialized, so each process run uses a new key.
 */
package observer

import com.google.gson.Gson
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.SearchDeviceDataEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.SearchDeviceDTO
import java.util.UUID

object SearchDeviceObserver : Observer2<SearchDeviceDTO> {

    private val observerId = UUID.randomUUID().toString()

    override fun getObserverId(): String {
        return observerId
    }

    override fun update(data: SearchDeviceDTO) {
        SearchDeviceDataEventChannel.send(Gson().toJson(data))
    }
}

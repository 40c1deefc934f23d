package app.device.notify

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.SearchDeviceChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.SearchDeviceDTO
import com.google.gson.Gson
import java.util.UUID

object SearchDeviceObserver : Observer2<SearchDeviceDTO> {

    override fun getObserverId(): String {
        return sessionId
    }

    override fun update(data: SearchDeviceDTO) {
        SearchDeviceChannel.eventHandler.sendEvent(Gson().toJson(data))
    }

    /**
     * Random, fixed when the object is created, so this observer has one stable ID.
     */
    private val sessionId: String = UUID.randomUUID().toString()

}

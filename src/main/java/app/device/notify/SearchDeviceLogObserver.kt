/*
 * Writes a debug log line, then sends each SearchDeviceDTO as Gson JSON to the search-by-IP data
 * event channel. Its observer ID is a UUID created on first request and kept.
 */
package app.device.notify

import android.util.Log
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.SearchDeviceByIpDataEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.SearchDeviceDTO
import com.google.gson.Gson
import java.util.UUID

object SearchDeviceLogObserver : Observer2<SearchDeviceDTO> {

    /**
     * Returns the object itself, so callers get the same singleton.
     */
    val instance: SearchDeviceLogObserver
        get() = this

    override fun getObserverId(): String {
        return sessionId!!
    }

    override fun update(data: SearchDeviceDTO) {
        Log.d("DEBUG", " update")
        SearchDeviceByIpDataEventChannel.send(Gson().toJson(data).toString())
    }

    /**
     * The field stays null until first read. Assigning inside the getter goes through the default
     * setter, and the following read then returns the stored field.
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

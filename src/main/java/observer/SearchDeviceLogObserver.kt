/*
 * Logs a debug line, then forwards each search result as JSON over
 * SearchDeviceByIpDataEventChannel.
 */
package observer

import android.util.Log
import com.google.gson.Gson
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.SearchDeviceByIpDataEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.SearchDeviceDTO
import java.util.UUID

/**
 * 搜索设备的观察者
 */
object SearchDeviceLogObserver : Observer2<SearchDeviceDTO> {

    private var cachedId: String? = null

    /**
     * A random UUID is made on the first call and returned unchanged afterwards, which gives this
     * object a fixed registry key for the life of the process.
     */
    override fun getObserverId(): String {
        if (cachedId == null) {
            cachedId = UUID.randomUUID().toString()
        }
        return cachedId!!
    }

    override fun update(data: SearchDeviceDTO) {
        Log.d("DEBUG", " update")

        // 5.返回携带数据
        SearchDeviceByIpDataEventChannel.send(Gson().toJson(data).toString())

    }

}

/*
 * Forwards each search result as JSON over SearchDeviceDataEventChannel.
 */
package observer

import com.google.gson.Gson
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.SearchDeviceDataEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.SearchDeviceDTO
import java.util.UUID

/**
 * 搜索设备的观察者
 */
object SearchDeviceChannelObserver : Observer2<SearchDeviceDTO> {

    private var cachedId: String? = null

    /**
     * The UUID is created on the first call and then reused, so add and remove calls see the same
     * registry key.
     */
    override fun getObserverId(): String {
        if (cachedId == null) {
            cachedId = UUID.randomUUID().toString()
        }
        return cachedId!!
    }

    override fun update(data: SearchDeviceDTO) {
        // 5.返回携带数据
        SearchDeviceDataEventChannel.send(Gson().toJson(data).toString())
    }

}

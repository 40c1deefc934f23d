/*
 * Handles a Flutter request to refresh the online status held in the search device cache, replying
 * with a null success once the refresh call returns. No request fields are read, so the JSON
 * argument is ignored.
 */
package device.search

import device.cache.SearchDeviceCache
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.DeviceApi
import io.flutter.plugin.common.MethodChannel

/***************************************************************************************************
 *
 * 名称: SyncSearchDeviceCacheHandler
 * 描述: 处理DeviceApi通道中，同步搜索设备缓存请求。
 *
 **************************************************************************************************/
object SyncSearchDeviceCacheHandler : DeviceApi {
    override fun getLogTag(): String = "syncSearchDeviceCache"

    override fun callFromFlutter(requestJsonString: String, methodChannelResult: MethodChannel.Result) {
        SearchDeviceCache.updateOnlineStatus()
        methodChannelResult.success(null)
    }
}

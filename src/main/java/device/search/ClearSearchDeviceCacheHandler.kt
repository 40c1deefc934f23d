/*
 * Handles a Flutter request that empties both the search-result cache and the device cache, then
 * replies with a null success so the caller knows both clears have finished.
 */
package device.search

import device.cache.DeviceCache
import device.cache.SearchDeviceCache
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.DeviceApi
import io.flutter.plugin.common.MethodChannel

/***************************************************************************************************
 *
 * 名称: ClearSearchDeviceCacheHandler
 * 描述: 处理DeviceApi通道中，清除搜索设备缓存请求。
 *
 **************************************************************************************************/
object ClearSearchDeviceCacheHandler : DeviceApi {
    override fun getLogTag(): String = "clearSearchDeviceCache"

    override fun callFromFlutter(requestJsonString: String, methodChannelResult: MethodChannel.Result) {
        SearchDeviceCache.clear()
        DeviceCache.clearDevices()
        // The reply is sent only after both clears have run, and it carries no payload.
        methodChannelResult.success(null)
    }
}

/*
 * Handles "syncSearchDeviceCache" by refreshing online status in SearchDeviceCache, then replies
 * with null.
 */
package search

import device.cache.SearchDeviceCache
import io.flutter.plugin.common.MethodChannel
import api.core.NetDeviceApi

internal object SyncSearchDeviceCacheHandler : NetDeviceApi {
  override fun getApiName(): String = "syncSearchDeviceCache"

  override fun handleRequest(requestJsonString: String, methodChannelResult: MethodChannel.Result) {
    SearchDeviceCache.updateOnlineStatus()
    methodChannelResult.success(null)
  }
}

/*
 * Handles the "clearSearchDeviceCache" channel call by emptying SearchDeviceCache and the
 * DeviceCache device list. The request JSON is ignored.
 */
package search

import api.core.NetDeviceApi
import device.cache.DeviceCache
import device.cache.SearchDeviceCache
import io.flutter.plugin.common.MethodChannel

internal object ClearSearchDeviceCacheHandler : NetDeviceApi {
  override fun getApiName(): String = "clearSearchDeviceCache"

  override fun handleRequest(requestJsonString: String, methodChannelResult: MethodChannel.Result) {
    SearchDeviceCache.clear()
    DeviceCache.clearDevices()
    // The reply carries null, so the caller only learns that the call finished.
    methodChannelResult.success(null)
  }
}

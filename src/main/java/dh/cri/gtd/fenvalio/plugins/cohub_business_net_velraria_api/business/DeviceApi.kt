/*
 * Contract for handlers answering a Flutter JSON request through a MethodChannel result.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business

import io.flutter.plugin.common.MethodChannel

interface DeviceApi {
    fun callFromFlutter(requestJsonString: String, methodChannelResult: MethodChannel.Result)
    fun getLogTag(): String
}

package api.core

import io.flutter.plugin.common.MethodChannel

/**
 * Common contract for all net-device API entries registered in
 * [NetDeviceApiRegistry].
 *
 * The registry only needs [getApiName] for dispatch and [handleRequest] to
 * invoke the API against raw JSON.
 */
interface NetDeviceApi {
    /**
     * Dispatch key. Another API returning the same name replaces this one in the registry.
     */
    fun getApiName(): String
    fun handleRequest(requestJsonString: String, methodChannelResult: MethodChannel.Result)
}

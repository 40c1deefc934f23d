/*
 * Builds UTF-8 JSON byte payloads for the device's configManager calls on the Network config. One
 * payload reads that config. The other writes it back with one channel's MTU changed, using JSON
 * already fetched into a DeviceMtuEntity. Both return null when the JSON cannot be built.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

class NetworkConfigRequests {
    /**
     * Because of the companion object, callers use NetworkConfigRequests.buildSetMtuRequest(...)
     * without an instance.
     */
    companion object RequestFactory {
        fun buildNetworkConfigRequest(): ByteArray? {
            val request = JSONObject()
            try {
                request.put("method", "configManager.getConfig")
                val params = JSONObject()
                params.put("name", "Network")
                request.put("params", params)
            } catch (e: JSONException) {
                e.printStackTrace()
                return null
            }

            return try {
                request.toString().toByteArray(charset("utf-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                null
            }
        }

        fun buildSetMtuRequest(requestMtu: DeviceMtuEntity?): ByteArray? {
            val request = JSONObject()
            try {
                request.put("method", "configManager.setConfig")
                val params = JSONObject()
                params.put("name", "Network")
                // A null entity or null json gives an empty string, and parsing it throws
                // JSONException, so the method returns null.
                val json = requestMtu?.json ?: ""
                // The json must have the shape {"params":{"table":{<channelName>:{...}}}}; a
                // missing key throws JSONException and yields null.
                val table =
                    JSONObject(json).getJSONObject(
                        "params"
                    ).getJSONObject("table")
                val channel = table.getJSONObject(requestMtu?.table?.channel?.name ?: "")
                // Only the MTU key of that channel is replaced, so its other fields and all other
                // table entries are sent back unchanged.
                channel.put("MTU", requestMtu?.table?.channel?.setting?.mtu)
                table.put(requestMtu?.table?.channel?.name ?: "", channel)
                params.put("table", table)
                request.put("params", params)
            } catch (e: JSONException) {
                e.printStackTrace()
                return null
            }

            return try {
                request.toString().toByteArray(charset("utf-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                null
            }
        }
    }
}

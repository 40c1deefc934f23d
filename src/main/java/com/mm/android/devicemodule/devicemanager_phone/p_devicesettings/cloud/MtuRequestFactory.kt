/*
 * Builds the UTF-8 JSON bodies that read and write a device's Network config. The set body is
 * derived from the entity's json, which must hold an earlier getConfig reply with params.table,
 * and both builders return null when the JSON cannot be built.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

import org.json.JSONException
import org.json.JSONObject

class MtuRequestFactory {
    companion object {
        /**
         * Produces {"method":"configManager.getConfig","params":{"name":"Network"}}.
         */
        fun buildGetConfigRequest(): ByteArray? {
            val requestObj = JSONObject()
            try {
                requestObj.put("method", "configManager.getConfig")
                val params = JSONObject()
                params.put("name","Network")
                requestObj.put("params", params)
            } catch (e: JSONException) {
                e.printStackTrace()
                return null
            }

            return try {
                requestObj.toString().toByteArray(Charset.forName("utf-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                null
            }

        }

        /**
         * Rebuilds the Network table from the fetched json, replacing only MTU in the entry named
         * by table.channel.name. Every other field goes back as the device sent it.
         */
        fun buildSetMtuRequest(requestMtu: DeviceMtuEntity?): ByteArray? {
            val requestObj = JSONObject()
            try {
                requestObj.put("method", "configManager.setConfig")
                val params = JSONObject()
                params.put("name","Network")
                // A null entity or json becomes an empty string, which JSONObject rejects with
                // JSONException, so the method returns null.
                val result = requestMtu?.json ?: ""
                val table = JSONObject(result).getJSONObject("params").getJSONObject("table")
                val name = requestMtu?.table?.channel?.name ?: ""
                // A missing params, table or channel entry, including an empty name, also throws
                // JSONException and ends in null.
                val oldMtu = table.getJSONObject(name)
                // Example: table {"eth0":{"MTU":1500,...}}, channel name eth0 and mtu 1400 send
                // eth0.MTU as 1400; a null mtu removes the MTU key, as org.json put does with
                // null.
                oldMtu.put("MTU", requestMtu?.table?.channel?.setting?.mtu)
                table.put(requestMtu?.table?.channel?.name ?: "",oldMtu)
                params.put("table",table)
                requestObj.put("params", params)
            } catch (e: JSONException) {
                e.printStackTrace()
                return null
            }

            return try {
                requestObj.toString().toByteArray(Charset.forName("utf-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                null
            }

        }

    }

}

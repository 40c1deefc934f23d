/*
 * Builds the UTF-8 JSON request bodies that the view model sends to the device to read and write
 * its UPnP configuration. Both builders return null when building the JSON or encoding it fails.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.upnp

import java.io.UnsupportedEncodingException
import org.json.JSONException
import org.json.JSONObject

class UPnPRequestBuilder {
    companion object {
        fun buildGetConfigRequest(): ByteArray? {
            val root = JSONObject()
            try {
                root.put("method", "configManager.getConfig")
                val paramsObj = JSONObject()
                paramsObj.put("name", "UPnP")
                root.put("params", paramsObj)
            } catch (e1: JSONException) {
                e1.printStackTrace()
                return null
            }
            return try {
                // The transmit call takes bytes, so the compact JSON text is encoded as UTF-8.
                root.toString().toByteArray(charset("utf-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                null
            }
        }

        fun buildSetConfigRequest(uPnPResponse: UPnPResponse?): ByteArray? {
            val root = JSONObject()
            try {
                root.put("method", "configManager.setConfig")
                val paramsObj = JSONObject()
                paramsObj.put("name", "UPnP")
                // Starts from the table in the last get reply, so every field other than Enable is
                // sent back unchanged. json must already be set, and a reply without params.table
                // throws JSONException, which makes the method return null.
                val oldJSON = JSONObject(uPnPResponse?.json)
                val tableObj = oldJSON.getJSONObject("params").getJSONObject("table")
                tableObj.put("Enable", uPnPResponse?.enable)
                paramsObj.put("table", tableObj)
                root.put("params", paramsObj)
            } catch (e1: JSONException) {
                e1.printStackTrace()
                return null
            }
            return try {
                root.toString().toByteArray(charset("utf-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                null
            }
        }
    }
}

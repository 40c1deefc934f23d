/*
 * Builds a stop-text-search parameter from the device id and token, sends it through the client,
 * and returns the nullable reply as is.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import com.talberel.autonet.smbcommonandroid.bean.StopTextSearchParam
import com.talberel.autonet.smbcommonandroid.bean.StopTextSearchResp
import com.galtedex.protocol.projson.ProtocolJsonClient

private suspend fun pollTextSearchResults3(deviceId: String, token: Int): StopTextSearchResp? {
    return ProtocolJsonClient.stopTextSearch(
        StopTextSearchParam().apply {
            this.deviceId = deviceId
            this.token = token
        },
    )
}

/*
 * Stops a text search for one device, identified by device id and token, and returns the client's
 * nullable stop response.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import com.talberel.autonet.smbcommonandroid.bean.StopTextSearchParam
import com.talberel.autonet.smbcommonandroid.bean.StopTextSearchResp
import com.galtedex.protocol.projson.ProtocolJsonClient

private suspend fun pollTextSearchResults2(deviceId: String, token: Int): StopTextSearchResp? {
    return ProtocolJsonClient.stopTextSearch(
        StopTextSearchParam().apply {
            this.deviceId = deviceId
            this.token = token
        },
    )
}

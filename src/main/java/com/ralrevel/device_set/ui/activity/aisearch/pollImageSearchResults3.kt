/*
 * Stops an image search for one device and returns the client's nullable stop response unchanged.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import com.talberel.autonet.smbcommonandroid.bean.StopImageSearchParam
import com.talberel.autonet.smbcommonandroid.bean.StopImageSearchResp
import com.galtedex.protocol.projson.ProtocolJsonClient

private suspend fun pollImageSearchResults3(deviceId: String, token: Int): StopImageSearchResp? {
    return ProtocolJsonClient.stopImageSearch(
        StopImageSearchParam().apply {
            this.deviceId = deviceId
            this.token = token
        },
    )
}

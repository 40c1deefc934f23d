/*
 * Sends stopImageSearch for the given device and token and returns the response as is, including
 * null. Exceptions from the facade propagate to the caller.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import com.talberel.autonet.smbcommonandroid.bean.StopImageSearchParam
import com.talberel.autonet.smbcommonandroid.bean.StopImageSearchResp
import com.galtedex.protocol.projson.SmbCommonApiFacade

class PollImageSearchResults(
    private val deviceId: String,
    private val token: Int
) {
    suspend fun run(): StopImageSearchResp? {
        return SmbCommonApiFacade.stopImageSearch(StopImageSearchParam().apply {
            deviceId = this@PollImageSearchResults.deviceId
            token = this@PollImageSearchResults.token
        })
    }
}

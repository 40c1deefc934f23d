/*
 * Asks the device, through SmbCommonApiFacade.stopImageSearch, to stop the image search identified
 * by deviceId and an optional token.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import com.talberel.autonet.smbcommonandroid.bean.StopImageSearchParam
import com.galtedex.protocol.projson.SmbCommonApiFacade

class CancelOngoingImageSearch(
    private val deviceId: String,
    private val token: Int?
) {
    suspend fun run() {
        // runCatching discards both the response and any exception, so callers never learn whether
        // the stop worked.
        runCatching {
            SmbCommonApiFacade.stopImageSearch(StopImageSearchParam().apply {
                deviceId = this@CancelOngoingImageSearch.deviceId
                token = this@CancelOngoingImageSearch.token
            })
        }
    }
}

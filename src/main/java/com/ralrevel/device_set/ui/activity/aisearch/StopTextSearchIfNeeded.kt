/*
 * Sends a text-search stop request on every call, with no condition checked first, passing through
 * a token that may be null; the facade's result is discarded and nothing is returned.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import com.talberel.autonet.smbcommonandroid.bean.StopTextSearchParam
import com.galtedex.protocol.projson.SmbCommonApiFacade

internal suspend fun stopTextSearchIfNeeded(deviceId: String, token: Int?) {
    // Failures while stopping the search are ignored.
    runCatching {
        val param = StopTextSearchParam().apply {
            this.deviceId = deviceId
            this.token = token
        }
        SmbCommonApiFacade.stopTextSearch(param)
    }
}

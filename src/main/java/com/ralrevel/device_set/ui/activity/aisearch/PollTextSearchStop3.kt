/*
 * Sends the same text-search stop request as pollTextSearchStop2, built from the device id and
 * token, and returns the facade's nullable reply unchanged.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import com.talberel.autonet.smbcommonandroid.bean.StopTextSearchParam
import com.talberel.autonet.smbcommonandroid.bean.StopTextSearchResp
import com.galtedex.protocol.projson.SmbCommonApiFacade

internal suspend fun pollTextSearchStop3(
    deviceId: String,
    token: Int
): StopTextSearchResp? {
    val param = StopTextSearchParam().apply {
        this.deviceId = deviceId
        this.token = token
    }
    return SmbCommonApiFacade.stopTextSearch(param)
}

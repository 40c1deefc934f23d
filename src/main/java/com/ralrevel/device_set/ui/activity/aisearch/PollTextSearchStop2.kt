/*
 * Wraps a device id and token in a text-search stop request and returns the facade's nullable
 * reply; exceptions from the facade are not caught here.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import com.talberel.autonet.smbcommonandroid.bean.StopTextSearchParam
import com.talberel.autonet.smbcommonandroid.bean.StopTextSearchResp
import com.galtedex.protocol.projson.SmbCommonApiFacade

internal suspend fun pollTextSearchStop2(
    deviceId: String,
    token: Int
): StopTextSearchResp? {
    val param = StopTextSearchParam().apply {
        this.deviceId = deviceId
        this.token = token
    }
    return SmbCommonApiFacade.stopTextSearch(param)
}

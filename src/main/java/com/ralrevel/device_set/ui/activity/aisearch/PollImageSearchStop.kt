/*
 * Builds an image-search stop request from a device id and a non-null token, sends it through the
 * API facade and returns the facade's nullable reply.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import com.talberel.autonet.smbcommonandroid.bean.StopImageSearchParam
import com.talberel.autonet.smbcommonandroid.bean.StopImageSearchResp
import com.galtedex.protocol.projson.SmbCommonApiFacade

internal suspend fun pollImageSearchStop(
    deviceId: String,
    token: Int
): StopImageSearchResp? {
    val param = StopImageSearchParam().apply {
        this.deviceId = deviceId
        this.token = token
    }
    return SmbCommonApiFacade.stopImageSearch(param)
}

/*
 * Passes a caller-built pull parameter straight to the client's image-search pull call and returns
 * its nullable response.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import com.talberel.autonet.smbcommonandroid.bean.PullImageSearchParam
import com.talberel.autonet.smbcommonandroid.bean.PullImageSearchResp
import com.galtedex.protocol.projson.ProtocolJsonClient

private suspend fun pollImageSearchResultsPullResp1(
    pullParam: PullImageSearchParam,
): PullImageSearchResp? {
    // The parameter is sent exactly as the caller filled it.
    return ProtocolJsonClient.pullImageSearch(pullParam)
}

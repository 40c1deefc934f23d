/*
 * Hands a caller-filled text-search pull parameter to the client unchanged and returns the
 * client's nullable pull response.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import com.talberel.autonet.smbcommonandroid.bean.PullTextSearchParam
import com.talberel.autonet.smbcommonandroid.bean.PullTextSearchResp
import com.galtedex.protocol.projson.ProtocolJsonClient

private suspend fun pollTextSearchResultsPullResp1(pullParam: PullTextSearchParam): PullTextSearchResp? {
    return ProtocolJsonClient.pullTextSearch(pullParam)
}

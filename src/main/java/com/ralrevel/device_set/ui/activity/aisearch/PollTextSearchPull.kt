/*
 * Passes a text-search pull request straight to the API facade and hands back its response, which
 * may be null.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import com.talberel.autonet.smbcommonandroid.bean.PullTextSearchParam
import com.talberel.autonet.smbcommonandroid.bean.PullTextSearchResp
import com.galtedex.protocol.projson.SmbCommonApiFacade

internal suspend fun pollTextSearchPull(
    pullParam: PullTextSearchParam
): PullTextSearchResp? {
    return SmbCommonApiFacade.pullTextSearch(pullParam)
}

/*
 * Forwards an image-search pull request unchanged to the shared API facade and returns its
 * response, which may be null.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import com.talberel.autonet.smbcommonandroid.bean.PullImageSearchParam
import com.talberel.autonet.smbcommonandroid.bean.PullImageSearchResp
import com.galtedex.protocol.projson.SmbCommonApiFacade

internal suspend fun pollImageSearchPull(
    pullParam: PullImageSearchParam
): PullImageSearchResp? {
    return SmbCommonApiFacade.pullImageSearch(pullParam)
}

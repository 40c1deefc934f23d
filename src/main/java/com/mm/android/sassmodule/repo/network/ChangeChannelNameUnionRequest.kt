/*
 * Delays a channel-rename request until an IMobileApi is supplied, then returns the Call from
 * changeChannelNameUnion.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.ChangeChannelNameUnionParam
import com.talberel.frame.autonet.mobilecommon2.bean.ChangeChannelNameUnionResp
import retrofit2.Call

internal class ChangeChannelNameUnionRequest(private val params: ChangeChannelNameUnionParam) : (IMobileApi) -> Call<ChangeChannelNameUnionResp> {
    /**
     * Uses the constructor params as given, with no checks or copying here.
     */
    override fun invoke(api: IMobileApi) = api.changeChannelNameUnion(params)
}

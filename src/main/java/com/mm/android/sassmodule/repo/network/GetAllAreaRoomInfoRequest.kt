/*
 * Wraps a GetAllAreaRoomInfoParam so a caller holding an IMobileApi can obtain the
 * getAllAreaRoomInfo Call from it.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetAllAreaRoomInfoParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetAllAreaRoomInfoResp
import retrofit2.Call

internal class GetAllAreaRoomInfoRequest(private val params: GetAllAreaRoomInfoParam) : (IMobileApi) -> Call<GetAllAreaRoomInfoResp> {
    /**
     * Params pass through unchanged to the API.
     */
    override fun invoke(api: IMobileApi) = api.getAllAreaRoomInfo(params)
}

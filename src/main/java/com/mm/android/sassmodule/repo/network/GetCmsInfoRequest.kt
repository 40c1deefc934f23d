/*
 * Wraps a GetCMSInfoParam so an IMobileApi can later produce the getCMSInfo call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetCMSInfoParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetCMSInfoResp
import retrofit2.Call

internal class GetCmsInfoRequest(private val param: GetCMSInfoParam) : (IMobileApi) -> Call<GetCMSInfoResp> {

    /**
     * Only builds the Call; running it is left to the caller.
     */
    override fun invoke(execute: IMobileApi): Call<GetCMSInfoResp> = execute.getCMSInfo(param)
}

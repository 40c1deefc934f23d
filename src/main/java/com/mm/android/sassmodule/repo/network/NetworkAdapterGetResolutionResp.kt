/*
 * Wraps a GetResolutionParam, kept in the public val params, as a function that returns the
 * IMobileApi getResolution Call typed to GetResolutionResp.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetResolutionParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetResolutionResp
import retrofit2.Call

class NetworkAdapterGetResolutionResp(val params: GetResolutionParam):(IMobileApi) -> Call<GetResolutionResp> {


    override fun invoke(api: IMobileApi): Call<GetResolutionResp> {
        return api.getResolution(params)
    }
}

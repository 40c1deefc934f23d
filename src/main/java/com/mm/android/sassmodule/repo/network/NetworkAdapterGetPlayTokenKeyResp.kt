/*
 * Binds a GetPlayTokenKeyParam, exposed as a public val, to getPlayTokenKey, so applying this
 * function to an IMobileApi yields the request Call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetPlayTokenKeyParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetPlayTokenKeyResp
import retrofit2.Call

class NetworkAdapterGetPlayTokenKeyResp(val param: GetPlayTokenKeyParam) :
    (IMobileApi) -> Call<GetPlayTokenKeyResp> {
    override fun invoke(api: IMobileApi): Call<GetPlayTokenKeyResp> {
        return api.getPlayTokenKey(param)
    }

}

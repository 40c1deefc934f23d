/*
 * Captures a QueryUserAttributeConfigParam and, given an IMobileApi, produces the
 * queryUserAttributeConfig Retrofit call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.QueryUserAttributeConfigParam
import com.talberel.frame.autonet.mobilecommon2.bean.QueryUserAttributeConfigResp

import retrofit2.Call

private class NetworkAdapterQueryUserAttributeConfig(private val param: QueryUserAttributeConfigParam) :
    (IMobileApi) -> Call<QueryUserAttributeConfigResp> {

    /**
     * Construction only: nothing reaches the network until the returned Call is executed or
     * enqueued by the caller.
     */
    override fun invoke(mobileApi: IMobileApi): Call<QueryUserAttributeConfigResp> {
        return mobileApi.queryUserAttributeConfig(param)
    }
}

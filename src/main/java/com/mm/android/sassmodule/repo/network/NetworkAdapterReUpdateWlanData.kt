/*
 * Wraps a ReUpdateWlanParam as a function that builds the reUpdateWlan Retrofit call from an
 * IMobileApi.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.ReUpdateWlanParam
import com.talberel.frame.autonet.mobilecommon2.bean.ReUpdateWlanResp

import retrofit2.Call

private class NetworkAdapterReUpdateWlanData(private val param: ReUpdateWlanParam) :
    (IMobileApi) -> Call<ReUpdateWlanResp> {

    /**
     * Each invocation yields a fresh, unsent Call carrying the same captured param.
     */
    override fun invoke(mobileApi: IMobileApi): Call<ReUpdateWlanResp> {
        return mobileApi.reUpdateWlan(param)
    }
}

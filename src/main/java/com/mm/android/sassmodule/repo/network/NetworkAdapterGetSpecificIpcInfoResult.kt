/*
 * Holds a GetSpecificIpcInfoParam and turns it into a getSpecificIpcInfo Retrofit call when handed
 * an IMobileApi.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetSpecificIpcInfoParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetSpecificIpcInfoResp

import retrofit2.Call

private class NetworkAdapterGetSpecificIpcInfoResult(private val param: GetSpecificIpcInfoParam) :
    (IMobileApi) -> Call<GetSpecificIpcInfoResp> {

    /**
     * The returned Call has not been sent yet. The caller decides whether to execute or enqueue
     * it.
     */
    override fun invoke(mobileApi: IMobileApi): Call<GetSpecificIpcInfoResp> {
        return mobileApi.getSpecificIpcInfo(param)
    }
}

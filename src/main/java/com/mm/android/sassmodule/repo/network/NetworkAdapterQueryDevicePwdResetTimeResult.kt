/*
 * Captures a QueryDevicePwdResetTimeParam and produces the queryDevicePwdResetTime Retrofit call
 * when given an IMobileApi.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.QueryDevicePwdResetTimeParam
import com.talberel.frame.autonet.mobilecommon2.bean.QueryDevicePwdResetTimeResp

import retrofit2.Call

private class NetworkAdapterQueryDevicePwdResetTimeResult(private val param: QueryDevicePwdResetTimeParam) :
    (IMobileApi) -> Call<QueryDevicePwdResetTimeResp> {

    /**
     * No request is sent here. The returned Call must be executed or enqueued by whoever applies
     * this function.
     */
    override fun invoke(mobileApi: IMobileApi): Call<QueryDevicePwdResetTimeResp> {
        return mobileApi.queryDevicePwdResetTime(param)
    }
}

/*
 * Wraps a QueryDeviceAbilityParam so that applying it to an IMobileApi yields the
 * queryDeviceAbility Retrofit call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.QueryDeviceAbilityParam
import com.talberel.frame.autonet.mobilecommon2.bean.QueryDeviceAbilityResp

import retrofit2.Call

private class NetworkAdapterQueryDeviceAbilityResult(private val param: QueryDeviceAbilityParam) :
    (IMobileApi) -> Call<QueryDeviceAbilityResp> {

    /**
     * Builds a fresh Call on every invocation. The param is captured once at construction and
     * passed on as is.
     */
    override fun invoke(mobileApi: IMobileApi): Call<QueryDeviceAbilityResp> {
        return mobileApi.queryDeviceAbility(param)
    }
}

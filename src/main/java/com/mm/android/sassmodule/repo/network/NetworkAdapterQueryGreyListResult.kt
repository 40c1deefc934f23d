/*
 * Holds a country string plus a QueryGreyListParam, and builds the queryGreyList Retrofit call
 * from an IMobileApi when invoked.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.QueryGreyListParam
import com.talberel.frame.autonet.mobilecommon2.bean.QueryGreyListResp

import retrofit2.Call

private class NetworkAdapterQueryGreyListResult(
    private val country: String,
    private val param: QueryGreyListParam
) : (IMobileApi) -> Call<QueryGreyListResp> {

    /**
     * The country goes first and the param second, matching queryGreyList's parameters. The Call
     * is returned unsent.
     */
    override fun invoke(mobileApi: IMobileApi): Call<QueryGreyListResp> {
        return mobileApi.queryGreyList(country, param)
    }
}

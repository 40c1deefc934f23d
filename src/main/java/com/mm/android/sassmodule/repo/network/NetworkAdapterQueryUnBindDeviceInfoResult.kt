/*
 * Holds a QueryUnBindDeviceInfoParam and turns it into the queryUnBindDeviceInfo Retrofit call
 * when handed an IMobileApi.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.QueryUnBindDeviceInfoParam
import com.talberel.frame.autonet.mobilecommon2.bean.QueryUnBindDeviceInfoResp

import retrofit2.Call

private class NetworkAdapterQueryUnBindDeviceInfoResult(private val param: QueryUnBindDeviceInfoParam) :
    (IMobileApi) -> Call<QueryUnBindDeviceInfoResp> {

    /**
     * Returns a new, unexecuted Call. Sending it and handling its response are left to the code
     * that applies this function.
     */
    override fun invoke(mobileApi: IMobileApi): Call<QueryUnBindDeviceInfoResp> {
        return mobileApi.queryUnBindDeviceInfo(param)
    }
}

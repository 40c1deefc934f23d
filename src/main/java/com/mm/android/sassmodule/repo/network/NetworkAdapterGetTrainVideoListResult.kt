/*
 * Captures a country code and a GetVideosParam, then builds the getVideos Retrofit call from an
 * IMobileApi when invoked.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetVideosParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetVideosResp

import retrofit2.Call

private class NetworkAdapterGetTrainVideoListResult(
    private val countryCode: String,
    private val param: GetVideosParam
) :
    (IMobileApi) -> Call<GetVideosResp> {

    override fun invoke(mobileApi: IMobileApi): Call<GetVideosResp> {
        // The argument order matches getVideos: countryCode first, then param. Swapping the
        // constructor arguments would send the wrong values.
        return mobileApi.getVideos(countryCode, param)
    }
}

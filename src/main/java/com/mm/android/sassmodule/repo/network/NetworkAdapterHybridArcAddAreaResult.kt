/*
 * Packages an ArcAddAreaParam as a function that builds the arcAddArea Retrofit call from
 * whichever IMobileApi it receives.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.ArcAddAreaParam
import com.talberel.frame.autonet.mobilecommon2.bean.ArcAddAreaResp

import retrofit2.Call

private class NetworkAdapterHybridArcAddAreaResult(private val param: ArcAddAreaParam) :
    (IMobileApi) -> Call<ArcAddAreaResp> {

    /**
     * Returns a new, unexecuted Call each time, with the captured param passed unchanged.
     */
    override fun invoke(mobileApi: IMobileApi): Call<ArcAddAreaResp> {
        return mobileApi.arcAddArea(param)
    }
}

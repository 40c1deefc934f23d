/*
 * Defers a site lookup. It holds the GetSiteBySiteIdParam and produces a Retrofit call once an
 * IMobileApi is supplied.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetSiteBySiteIdParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetSiteBySiteIdResp

import retrofit2.Call

private class NetworkAdapterGetSiteBySiteId(private val param: GetSiteBySiteIdParam)
    : (IMobileApi) -> Call<GetSiteBySiteIdResp> {

    /**
     * Only builds the Call from getSiteBySiteId. Nothing runs until the caller executes or
     * enqueues it.
     */
    override fun invoke(mobileApi: IMobileApi): Call<GetSiteBySiteIdResp> {
        return mobileApi.getSiteBySiteId(param)
    }
}

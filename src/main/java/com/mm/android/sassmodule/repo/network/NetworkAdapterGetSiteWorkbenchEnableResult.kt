/*
 * Wraps a GetSiteEnableParam as a function from IMobileApi to an unstarted Retrofit call that
 * fetches the site enable result.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetSiteEnableParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetSiteEnableResp

import retrofit2.Call

private class NetworkAdapterGetSiteWorkbenchEnableResult(private val param: GetSiteEnableParam) :
    (IMobileApi) -> Call<GetSiteEnableResp> {

    /**
     * Each invocation creates a fresh Call, so one adapter can be reused with different IMobileApi
     * instances.
     */
    override fun invoke(mobileApi: IMobileApi): Call<GetSiteEnableResp> {
        return mobileApi.getSiteEnable(param)
    }
}

/*
 * Stores a GetSiteListParam and, when invoked with an IMobileApi, returns that API's getSiteList
 * Call built from the stored param.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetSiteListParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetSiteListResp
import retrofit2.Call

class NetworkAdapterGetPageSiteList(
    private val param: GetSiteListParam
) : (IMobileApi) -> Call<GetSiteListResp> {

    override fun invoke(api: IMobileApi): Call<GetSiteListResp> {
        return api.getSiteList(param)
    }
}

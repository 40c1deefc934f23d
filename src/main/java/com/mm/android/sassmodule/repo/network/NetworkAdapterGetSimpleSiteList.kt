/*
 * Stores a GetSimpleSiteListParam and, when invoked with an IMobileApi, returns the
 * getSimpleSiteList Call built from that param, typed to GetSimpleSiteListResp.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetSimpleSiteListParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetSimpleSiteListResp
import retrofit2.Call

class NetworkAdapterGetSimpleSiteList(
    private val param: GetSimpleSiteListParam
) : (IMobileApi) -> Call<GetSimpleSiteListResp> {

    override fun invoke(api: IMobileApi): Call<GetSimpleSiteListResp> {
        return api.getSimpleSiteList(param)
    }
}

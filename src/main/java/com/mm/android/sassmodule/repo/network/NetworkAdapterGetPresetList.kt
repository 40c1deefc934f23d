/*
 * Holds a GetPresetListParam and, given an IMobileApi, returns the getPresetList Call for it; the
 * stored param is reused on each invoke.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetPresetListParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetPresetListResp
import retrofit2.Call

class NetworkAdapterGetPresetList(
    private val param: GetPresetListParam
) : (IMobileApi) -> Call<GetPresetListResp> {

    override fun invoke(api: IMobileApi): Call<GetPresetListResp> {
        return api.getPresetList(param)
    }
}

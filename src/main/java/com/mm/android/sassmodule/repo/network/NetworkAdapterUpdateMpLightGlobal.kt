/*
 * Holds an UpdateLightGlobalParam and, applied to an IMobileApi, returns the call built by its
 * updateLightGlobal method.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.UpdateLightGlobalParam
import com.talberel.frame.autonet.mobilecommon2.bean.UpdateLightGlobalResp
import retrofit2.Call

internal class NetworkAdapterUpdateMpLightGlobal(private val param: UpdateLightGlobalParam) : (IMobileApi) -> Call<UpdateLightGlobalResp> {

    /**
     * No request is sent here; only the Retrofit Call is created from the stored param.
     */
    override fun invoke(execute: IMobileApi): Call<UpdateLightGlobalResp> {
        return execute.updateLightGlobal(param)
    }
}

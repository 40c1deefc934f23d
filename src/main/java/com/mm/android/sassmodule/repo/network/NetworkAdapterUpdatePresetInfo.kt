/*
 * Captures an UpdatePresetInfoParam so the preset info update request can be built from whichever
 * IMobileApi the caller supplies.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.UpdatePresetInfoParam
import com.talberel.frame.autonet.mobilecommon2.bean.UpdatePresetInfoResp
import retrofit2.Call

internal class NetworkAdapterUpdatePresetInfo(private val param: UpdatePresetInfoParam) :
    (IMobileApi) -> Call<UpdatePresetInfoResp> {

    /**
     * Returns the API's Call for the stored param without sending it; execute or enqueue performs
     * the request.
     */
    override fun invoke(execute: IMobileApi): Call<UpdatePresetInfoResp> {
        return execute.updatePresetInfo(param)
    }
}

/*
 * Wraps an AddPresetInfoParam as a function from IMobileApi to Call, so a caller can supply the
 * API instance later.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.AddPresetInfoParam
import com.talberel.frame.autonet.mobilecommon2.bean.AddPresetInfoResp
import kotlin.jvm.functions.Function1
import retrofit2.Call

internal class AddPresetInfoRequest(private val params: AddPresetInfoParam): Function1<IMobileApi, Call<AddPresetInfoResp>> {
    /**
     * Passes the stored params unchanged to addPresetInfo and returns its Call.
     */
    override fun invoke(api: IMobileApi) = api.addPresetInfo(params)
}

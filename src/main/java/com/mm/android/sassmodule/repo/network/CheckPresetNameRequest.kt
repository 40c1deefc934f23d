/*
 * Holds a CheckPresetNameParam and turns any IMobileApi into the matching checkPresetName call
 * when invoked.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.CheckPresetNameParam
import com.talberel.frame.autonet.mobilecommon2.bean.CheckPresetNameResp
import retrofit2.Call

internal class CheckPresetNameRequest(private val param: CheckPresetNameParam): (IMobileApi) -> Call<CheckPresetNameResp> {
    /**
     * Each invoke asks the API for a Call using the same param; running it is left to the caller.
     */
    override fun invoke(execute: IMobileApi): Call<CheckPresetNameResp> {
        return execute.checkPresetName(
                param
        )
    }

}

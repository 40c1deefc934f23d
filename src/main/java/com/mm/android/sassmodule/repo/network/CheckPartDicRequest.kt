/*
 * Packages a CheckPartDicParam as a function that, given an IMobileApi, returns its checkPartDic
 * call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.CheckPartDicParam
import com.talberel.frame.autonet.mobilecommon2.bean.CheckPartDicResp
import retrofit2.Call

internal class CheckPartDicRequest(private val params: CheckPartDicParam) : (IMobileApi) -> Call<CheckPartDicResp> {
    /**
     * Builds the Call only; the caller decides when to execute or enqueue it.
     */
    override fun invoke(execute: IMobileApi): Call<CheckPartDicResp> =
            execute.checkPartDic(params)
}

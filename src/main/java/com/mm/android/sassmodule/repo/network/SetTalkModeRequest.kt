/*
 * Keeps a SetTalkModeParam and maps any IMobileApi to its setTalkMode Call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.SetTalkModeParam
import com.talberel.frame.autonet.mobilecommon2.bean.SetTalkModeResp

import kotlin.jvm.functions.Function1

import retrofit2.Call

internal class SetTalkModeRequest(
    private val param: SetTalkModeParam
) :
    Function1<IMobileApi, Call<SetTalkModeResp>> {
    /**
     * Each invoke gives a fresh, unsent Call from the same param.
     */
    override fun invoke(execute: IMobileApi): Call<SetTalkModeResp> {
        return execute.setTalkMode(param)
    }
}

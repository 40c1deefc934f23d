/*
 * Stores a SetAttenuationModeParam and, once given an IMobileApi, hands back its
 * setAttenuationMode Retrofit Call, still unsent.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.SetAttenuationModeParam
import com.talberel.frame.autonet.mobilecommon2.bean.SetAttenuationModeResp

import kotlin.jvm.functions.Function1

import retrofit2.Call

internal class SetAttenuationModeRequest(
    private val param: SetAttenuationModeParam
) :
    Function1<IMobileApi, Call<SetAttenuationModeResp>> {
    /**
     * The param goes through as stored; this class neither checks nor changes it.
     */
    override fun invoke(execute: IMobileApi): Call<SetAttenuationModeResp> {
        return execute.setAttenuationMode(param)
    }
}

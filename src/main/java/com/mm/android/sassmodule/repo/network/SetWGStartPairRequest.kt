/*
 * Stores an AddSmartDevParam and, given an IMobileApi, returns its addSmartDev Call unsent.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.AddSmartDevParam
import com.talberel.frame.autonet.mobilecommon2.bean.AddSmartDevResp

import kotlin.jvm.functions.Function1

import retrofit2.Call

internal class SetWGStartPairRequest(
    private val param: AddSmartDevParam
) :
    Function1<IMobileApi, Call<AddSmartDevResp>> {
    /**
     * Same body as SetNewWGStartPairRequest; both reach addSmartDev with the stored param.
     */
    override fun invoke(execute: IMobileApi): Call<AddSmartDevResp> {
        return execute.addSmartDev(param)
    }
}

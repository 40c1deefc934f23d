/*
 * Stores an AddSmartDevParam and, given an IMobileApi, returns its addSmartDev Call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.AddSmartDevParam
import com.talberel.frame.autonet.mobilecommon2.bean.AddSmartDevResp

import kotlin.jvm.functions.Function1

import retrofit2.Call

internal class SetNewWGStartPairRequest(
    private val param: AddSmartDevParam
) :
    Function1<IMobileApi, Call<AddSmartDevResp>> {
    /**
     * Calls the same addSmartDev method with the same types as SetWGStartPairRequest; only the
     * param passed in sets the two apart.
     */
    override fun invoke(execute: IMobileApi): Call<AddSmartDevResp> {
        return execute.addSmartDev(param)
    }
}

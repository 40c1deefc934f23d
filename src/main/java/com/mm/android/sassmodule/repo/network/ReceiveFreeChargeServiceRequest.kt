/*
 * Packages a stored ReceiveFreeChargeServiceParam as a function that, given an IMobileApi, builds
 * its receiveFreeChargeService Retrofit Call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.ReceiveFreeChargeServiceParam
import com.talberel.frame.autonet.mobilecommon2.bean.ReceiveFreeChargeServiceResp

import kotlin.jvm.functions.Function1

import retrofit2.Call

internal class ReceiveFreeChargeServiceRequest(
    private val param: ReceiveFreeChargeServiceParam
) :
    Function1<IMobileApi, Call<ReceiveFreeChargeServiceResp>> {
    /**
     * Builds the Call only; nothing is sent until the caller runs execute or enqueue on it.
     */
    override fun invoke(execute: IMobileApi): Call<ReceiveFreeChargeServiceResp> {
        return execute.receiveFreeChargeService(param)
    }
}

/*
 * Turns a SonSaveResetPwdRecordParam into a function that asks an IMobileApi for its
 * sonSaveResetPwdRecord Call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.SonSaveResetPwdRecordParam
import com.talberel.frame.autonet.mobilecommon2.bean.SonSaveResetPwdRecordResp

import kotlin.jvm.functions.Function1

import retrofit2.Call

internal class SaveResetPwdStatusRequest(
    private val param: SonSaveResetPwdRecordParam
) :
    Function1<IMobileApi, Call<SonSaveResetPwdRecordResp>> {
    /**
     * Only creates the Retrofit Call; a Retrofit Call runs once, so a retry needs a new invoke or
     * a clone.
     */
    override fun invoke(execute: IMobileApi): Call<SonSaveResetPwdRecordResp> {
        return execute.sonSaveResetPwdRecord(param)
    }
}

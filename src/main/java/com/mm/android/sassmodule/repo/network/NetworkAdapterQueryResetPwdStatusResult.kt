/*
 * Wraps a SonResetPwdRecordStatusParam so that applying it to an IMobileApi yields the
 * sonResetPwdRecordStatus Retrofit call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.SonResetPwdRecordStatusParam
import com.talberel.frame.autonet.mobilecommon2.bean.SonResetPwdRecordStatusResp

import retrofit2.Call

private class NetworkAdapterQueryResetPwdStatusResult(private val param: SonResetPwdRecordStatusParam) :
    (IMobileApi) -> Call<SonResetPwdRecordStatusResp> {

    /**
     * Builds the Call without sending it. The same captured param is reused for every invocation.
     */
    override fun invoke(mobileApi: IMobileApi): Call<SonResetPwdRecordStatusResp> {
        return mobileApi.sonResetPwdRecordStatus(param)
    }
}

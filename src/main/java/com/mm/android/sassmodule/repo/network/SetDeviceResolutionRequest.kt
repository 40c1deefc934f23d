/*
 * Keeps a SetDeviceResolutionParam and, applied to an IMobileApi, returns the setDeviceResolution
 * Call for the caller to send.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceResolutionParam
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceResolutionResp

import kotlin.jvm.functions.Function1

import retrofit2.Call

internal class SetDeviceResolutionRequest(
    private val params: SetDeviceResolutionParam
) :
    Function1<IMobileApi, Call<SetDeviceResolutionResp>> {
    /**
     * Nothing is validated here; the stored params reach the API method as given.
     */
    override fun invoke(execute: IMobileApi): Call<SetDeviceResolutionResp> {
        return execute.setDeviceResolution(params)
    }
}

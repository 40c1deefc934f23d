/*
 * Holds a SetDeviceSirenStopParam; applying it to an IMobileApi returns that API's
 * setDeviceSirenStop Call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceSirenStopParam
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceSirenStopResp

import kotlin.jvm.functions.Function1

import retrofit2.Call

internal class SetDeviceSirenStopRequest(
    private val param: SetDeviceSirenStopParam
) :
    Function1<IMobileApi, Call<SetDeviceSirenStopResp>> {
    /**
     * Mirrors the siren start request with its own param and response types; the Call is returned
     * unsent.
     */
    override fun invoke(execute: IMobileApi): Call<SetDeviceSirenStopResp> {
        return execute.setDeviceSirenStop(param)
    }
}

/*
 * Wraps a SetDeviceSirenStartParam as a function that gets the setDeviceSirenStart Call from
 * whatever IMobileApi it is given.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceSirenStartParam
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceSirenStartResp

import kotlin.jvm.functions.Function1

import retrofit2.Call

internal class SetDeviceSirenStartRequest(
    private val param: SetDeviceSirenStartParam
) :
    Function1<IMobileApi, Call<SetDeviceSirenStartResp>> {
    /**
     * Only builds the Call; sending it is left to the caller.
     */
    override fun invoke(execute: IMobileApi): Call<SetDeviceSirenStartResp> {
        return execute.setDeviceSirenStart(param)
    }
}

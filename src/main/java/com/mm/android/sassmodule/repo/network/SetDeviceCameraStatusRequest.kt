/*
 * Binds a SetDeviceCameraStatusParam to a function from IMobileApi to the setDeviceCameraStatus
 * Retrofit Call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceCameraStatusParam
import com.talberel.frame.autonet.mobilecommon2.bean.SetDeviceCameraStatusResp

import kotlin.jvm.functions.Function1

import retrofit2.Call

internal class SetDeviceCameraStatusRequest(
    private val param: SetDeviceCameraStatusParam
) :
    Function1<IMobileApi, Call<SetDeviceCameraStatusResp>> {
    /**
     * Invoking twice gives two separate Calls built from the one stored param; neither is sent
     * here.
     */
    override fun invoke(execute: IMobileApi): Call<SetDeviceCameraStatusResp> {
        return execute.setDeviceCameraStatus(param)
    }
}

/*
 * Wraps a StartSearchDeviceParam as a function from IMobileApi to the startSearchDevice Retrofit
 * Call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.StartSearchDeviceParam
import com.talberel.frame.autonet.mobilecommon2.bean.StartSearchDeviceResp

import kotlin.jvm.functions.Function1

import retrofit2.Call

internal class StartSearchDeviceRequest(
    private val param: StartSearchDeviceParam
) :
    Function1<IMobileApi, Call<StartSearchDeviceResp>> {
    /**
     * Only the Call is created here; it runs once the caller executes or enqueues it.
     */
    override fun invoke(execute: IMobileApi): Call<StartSearchDeviceResp> {
        return execute.startSearchDevice(param)
    }
}

/*
 * Holds a StartSiteSearchDeviceParam and, applied to an IMobileApi, returns the
 * startSiteSearchDevice Call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.StartSiteSearchDeviceParam
import com.talberel.frame.autonet.mobilecommon2.bean.StartSiteSearchDeviceResp

import kotlin.jvm.functions.Function1

import retrofit2.Call

internal class StartSiteSearchDeviceRequest(
    private val param: StartSiteSearchDeviceParam
) :
    Function1<IMobileApi, Call<StartSiteSearchDeviceResp>> {
    /**
     * Differs from StartSearchDeviceRequest only in the param, response type and API method it
     * uses; the Call is returned unsent.
     */
    override fun invoke(execute: IMobileApi): Call<StartSiteSearchDeviceResp> {
        return execute.startSiteSearchDevice(param)
    }
}

/*
 * Captures a SendCreateIotTunnelMsgParam and, applied to an IMobileApi, returns the unsent
 * sendCreateIotTunnelMsg Call for the caller to run.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.SendCreateIotTunnelMsgParam
import com.talberel.frame.autonet.mobilecommon2.bean.SendCreateIotTunnelMsgResp

import kotlin.jvm.functions.Function1

import retrofit2.Call

internal class SendCreateIotTunnelMsgRequest(
    private val params: SendCreateIotTunnelMsgParam
) :
    Function1<IMobileApi, Call<SendCreateIotTunnelMsgResp>> {
    /**
     * The IMobileApi is supplied per call rather than stored, so one request object can run
     * against any API instance.
     */
    override fun invoke(execute: IMobileApi): Call<SendCreateIotTunnelMsgResp> {
        return execute.sendCreateIotTunnelMsg(params)
    }
}

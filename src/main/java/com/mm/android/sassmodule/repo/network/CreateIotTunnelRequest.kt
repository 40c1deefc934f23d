/*
 * Wraps a CreateIotTunnelParam as a function from IMobileApi to its createIotTunnel call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.CreateIotTunnelParam
import com.talberel.frame.autonet.mobilecommon2.bean.CreateIotTunnelResp
import retrofit2.Call

internal class CreateIotTunnelRequest(private val params: CreateIotTunnelParam) : (IMobileApi) -> Call<CreateIotTunnelResp> {
    /**
     * Invoking twice asks the API for two Calls with the same params object.
     */
    override fun invoke(execute: IMobileApi): Call<CreateIotTunnelResp> =
            execute.createIotTunnel(params)
}

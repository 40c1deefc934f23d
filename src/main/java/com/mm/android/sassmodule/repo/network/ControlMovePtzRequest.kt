/*
 * Binds a ControlMovePtzParam to controlMovePtz, producing the Call only when an IMobileApi is
 * supplied.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.ControlMovePtzParam
import com.talberel.frame.autonet.mobilecommon2.bean.ControlMovePtzResp
import retrofit2.Call

internal class ControlMovePtzRequest(private val param: ControlMovePtzParam) : (IMobileApi) -> Call<ControlMovePtzResp> {
    /**
     * Nothing is executed here; the returned Call runs only when the caller starts it.
     */
    override fun invoke(execute: IMobileApi): Call<ControlMovePtzResp> = execute.controlMovePtz(param)
}

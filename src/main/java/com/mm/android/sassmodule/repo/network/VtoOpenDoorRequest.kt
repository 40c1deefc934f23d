/*
 * Holds a VtoOpenDoorParam and, given an IMobileApi, returns the Call from its vtoOpenDoor method.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.VtoOpenDoorParam
import com.talberel.frame.autonet.mobilecommon2.bean.VtoOpenDoorResp
import retrofit2.Call

internal class VtoOpenDoorRequest(private val params: VtoOpenDoorParam) : (IMobileApi) -> Call<VtoOpenDoorResp> {
    /**
     * The body matches VtoOpenDoorForSuccessRequest's invoke.
     */
    override fun invoke(api: IMobileApi) = api.vtoOpenDoor(params)
}

/*
 * Maps a VtoOpenDoorParam and an IMobileApi to the vtoOpenDoor Call, the same endpoint and param
 * type as VtoOpenDoorRequest.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.VtoOpenDoorParam
import com.talberel.frame.autonet.mobilecommon2.bean.VtoOpenDoorResp
import retrofit2.Call

internal class VtoOpenDoorForSuccessRequest(private val params: VtoOpenDoorParam) : (IMobileApi) -> Call<VtoOpenDoorResp> {
    /**
     * Forwards the stored params unchanged.
     */
    override fun invoke(api: IMobileApi) = api.vtoOpenDoor(params)
}

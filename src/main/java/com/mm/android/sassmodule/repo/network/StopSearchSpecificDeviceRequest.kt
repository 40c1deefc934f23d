/*
 * Holds an ArcStopSearchSpecificDeviceParam and, when invoked with an IMobileApi, returns the Call
 * from arcStopSearchSpecificDevice.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.ArcStopSearchSpecificDeviceParam
import com.talberel.frame.autonet.mobilecommon2.bean.ArcStopSearchSpecificDeviceResp
import retrofit2.Call

internal class StopSearchSpecificDeviceRequest(private val params: ArcStopSearchSpecificDeviceParam) : (IMobileApi) -> Call<ArcStopSearchSpecificDeviceResp> {
    /**
     * Its counterpart StartSearchSpecificDeviceRequest uses arcStartSearchSpecificDevice.
     */
    override fun invoke(api: IMobileApi) = api.arcStopSearchSpecificDevice(params)
}

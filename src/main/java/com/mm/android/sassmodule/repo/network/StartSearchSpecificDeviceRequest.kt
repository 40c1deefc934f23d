/*
 * Holds an ArcStartSearchSpecificDeviceParam and, when invoked with an IMobileApi, returns the
 * Call from arcStartSearchSpecificDevice.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.ArcStartSearchSpecificDeviceParam
import com.talberel.frame.autonet.mobilecommon2.bean.ArcStartSearchSpecificDeviceResp
import retrofit2.Call

internal class StartSearchSpecificDeviceRequest(private val params: ArcStartSearchSpecificDeviceParam) : (IMobileApi) -> Call<ArcStartSearchSpecificDeviceResp> {
    /**
     * Its counterpart StopSearchSpecificDeviceRequest uses arcStopSearchSpecificDevice.
     */
    override fun invoke(api: IMobileApi) = api.arcStartSearchSpecificDevice(params)
}

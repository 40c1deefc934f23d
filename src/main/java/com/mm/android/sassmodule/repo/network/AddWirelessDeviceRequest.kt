/*
 * Holds an ArcAddWirelessDeviceParam and, when invoked with an IMobileApi, returns the Call that
 * arcAddWirelessDevice gives for it.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.ArcAddWirelessDeviceParam
import com.talberel.frame.autonet.mobilecommon2.bean.ArcAddWirelessDeviceResp
import retrofit2.Call

internal class AddWirelessDeviceRequest(private val params: ArcAddWirelessDeviceParam) :
    (IMobileApi) -> Call<ArcAddWirelessDeviceResp> {
    /**
     * The same params object is reused on every invoke.
     */
    override fun invoke(api: IMobileApi) = api.arcAddWirelessDevice(params)
}

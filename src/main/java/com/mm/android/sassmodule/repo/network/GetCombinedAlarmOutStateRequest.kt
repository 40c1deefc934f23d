/*
 * Unlike the other requests, takes raw IDs and builds the GetCombinedAlarmOutStateParam itself
 * before asking IMobileApi for the call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetCombinedAlarmOutStateParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetCombinedAlarmOutStateResp
import retrofit2.Call

internal class GetCombinedAlarmOutStateRequest(val deviceId: String, val subDeviceId: String) : (IMobileApi) -> Call<GetCombinedAlarmOutStateResp> {
    /**
     * A new param object is made on every invoke from deviceId and subDeviceId, both public
     * non-null strings.
     */
    override fun invoke(execute: IMobileApi): Call<GetCombinedAlarmOutStateResp> =
            execute.getCombinedAlarmOutState(GetCombinedAlarmOutStateParam(deviceId, subDeviceId))
}

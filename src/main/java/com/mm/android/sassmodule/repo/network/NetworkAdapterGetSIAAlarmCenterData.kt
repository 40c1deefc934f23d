/*
 * Holds a GetSIAAlarmCenterParam and, applied to an IMobileApi, returns the getSIAAlarmCenter
 * Call; the caller executes or enqueues that Call to send the request.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetSIAAlarmCenterParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetSIAAlarmCenterResp
import retrofit2.Call

class NetworkAdapterGetSIAAlarmCenterData(
    private val param: GetSIAAlarmCenterParam
): (IMobileApi) -> Call<GetSIAAlarmCenterResp> {

    override fun invoke(api: IMobileApi): Call<GetSIAAlarmCenterResp> {
        return api.getSIAAlarmCenter(param)
    }
}

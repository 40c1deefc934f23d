/*
 * Binds a GetLocalRecordsByUtcTimeParam to the getLocalRecordsByUtcTime endpoint as a function of
 * IMobileApi, letting the caller choose which API instance builds the Call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetLocalRecordsByUtcTimeParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetLocalRecordsByUtcTimeResp
import retrofit2.Call

class NetworkAdapterGetLocalRecordsByUtcTime(
    private val param: GetLocalRecordsByUtcTimeParam
): (IMobileApi) -> Call<GetLocalRecordsByUtcTimeResp> {

    override fun invoke(api: IMobileApi): Call<GetLocalRecordsByUtcTimeResp> {
        return api.getLocalRecordsByUtcTime(param)
    }
}

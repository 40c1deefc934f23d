/*
 * Captures a GetLocalRecordsByUtcTimeParam and, when invoked with an IMobileApi, returns the
 * getLocalRecordsByUtcTime Call; nothing is sent until that Call is executed or enqueued.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetLocalRecordsByUtcTimeParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetLocalRecordsByUtcTimeResp
import retrofit2.Call

class NetworkAdapterGetLocalRecords(
    private val param: GetLocalRecordsByUtcTimeParam
) : (IMobileApi) -> Call<GetLocalRecordsByUtcTimeResp> {

    override fun invoke(api: IMobileApi): Call<GetLocalRecordsByUtcTimeResp> {
        return api.getLocalRecordsByUtcTime(param)
    }
}

/*
 * Binds a GetAlarmhubListBySiteParam to getAlarmhubListBySite, so the query is built per
 * IMobileApi passed in.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetAlarmhubListBySiteParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetAlarmhubListBySiteResp
import retrofit2.Call

internal class GetAlarmHubListBySiteRequest(private val param: GetAlarmhubListBySiteParam) : (IMobileApi) -> Call<GetAlarmhubListBySiteResp> {

    /**
     * Returns the unstarted Call; the held param is forwarded as is.
     */
    override fun invoke(execute: IMobileApi): Call<GetAlarmhubListBySiteResp> = execute.getAlarmhubListBySite(
        param
    )
}

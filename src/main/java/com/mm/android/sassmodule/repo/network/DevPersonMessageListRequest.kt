/*
 * Captures a GetDevPersonalMessageListParam so the getDevPersonalMessageList call can be built
 * later, once an IMobileApi is supplied to invoke.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetDevPersonalMessageListParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetDevPersonalMessageListResp
import retrofit2.Call

internal class DevPersonMessageListRequest(private val param: GetDevPersonalMessageListParam): (IMobileApi) -> Call<GetDevPersonalMessageListResp> {

    override fun invoke(api: IMobileApi): Call<GetDevPersonalMessageListResp> {
        // The Call is only returned here, not executed or enqueued.
        return api.getDevPersonalMessageList(param)
    }
}

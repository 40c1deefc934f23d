/*
 * Defers a getAppNoticeInfo request: the GetAppNoticeInfoParam is fixed at construction and handed
 * to whichever IMobileApi later invokes this function.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetAppNoticeInfoParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetAppNoticeInfoResp
import retrofit2.Call

class NetworkAdapterGetNoticeDataResult(
    private val param: GetAppNoticeInfoParam
) : (IMobileApi) -> Call<GetAppNoticeInfoResp> {

    override fun invoke(api: IMobileApi): Call<GetAppNoticeInfoResp> {
        return api.getAppNoticeInfo(param)
    }
}

/*
 * Holds a GetGreyListParam and maps an IMobileApi to its getGreyList Call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetGreyListParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetGreyListResp
import retrofit2.Call

/**
 * 请求灰度功能列表
 */
internal class GreyFunctionListRequest(private val param: GetGreyListParam) : (IMobileApi) -> Call<GetGreyListResp> {

    /**
     * The captured param is passed unchanged each time, and the Call is returned without being
     * executed here.
     */
    override fun invoke(api: IMobileApi): Call<GetGreyListResp> {
        return api.getGreyList(param)
    }
}

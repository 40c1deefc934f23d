/*
 * Captures an UpdateCMSInfoParam so a caller holding an IMobileApi can turn it into the CMS info
 * update request.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.UpdateCMSInfoParam
import com.talberel.frame.autonet.mobilecommon2.bean.UpdateCMSInfoResp
import retrofit2.Call

internal class NetworkAdapterUpdateCMSInfo(private val param: UpdateCMSInfoParam) :
    (IMobileApi) -> Call<UpdateCMSInfoResp> {

    /**
     * Only builds the Retrofit Call; sending it is the caller's job.
     */
    override fun invoke(execute: IMobileApi): Call<UpdateCMSInfoResp> {
        return execute.updateCMSInfo(param)
    }
}

/*
 * Wraps an UploadOperateLogParam as a function of IMobileApi, turning it into the operation log
 * upload request on demand.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.UploadOperateLogParam
import com.talberel.frame.autonet.mobilecommon2.bean.UploadOperateLogResp
import retrofit2.Call

internal class NetworkAdapterUploadOperateLog(private val param: UploadOperateLogParam) :
    (IMobileApi) -> Call<UploadOperateLogResp> {

    /**
     * Each call yields a new, unsent Retrofit Call built from the same stored param.
     */
    override fun invoke(execute: IMobileApi): Call<UploadOperateLogResp> {
        return execute.uploadOperateLog(param)
    }

}

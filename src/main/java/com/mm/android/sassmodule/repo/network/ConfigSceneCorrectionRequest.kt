/*
 * Defers a configSceneCorrection call: the param is stored now and handed to whichever IMobileApi
 * invokes this object.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.ConfigSceneCorrectionParam
import com.talberel.frame.autonet.mobilecommon2.bean.ConfigSceneCorrectionResp
import retrofit2.Call

/**
 * Unlike the private params in most sibling requests, param here is a public val readable from
 * outside.
 */
internal class ConfigSceneCorrectionRequest(val param: ConfigSceneCorrectionParam): (IMobileApi) -> Call<ConfigSceneCorrectionResp> {
    override fun invoke(execute: IMobileApi): Call<ConfigSceneCorrectionResp> {
        return execute.configSceneCorrection(
                param
        )
    }

}

/*
 * Stores an UpdateAreaArmModeParam and acts as a function that, given an IMobileApi, produces the
 * area arm-mode update request.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.UpdateAreaArmModeParam
import com.talberel.frame.autonet.mobilecommon2.bean.UpdateAreaArmModeResp
import retrofit2.Call

internal class NetworkAdapterUpdateAreaArmMode(private val param: UpdateAreaArmModeParam) :
    (IMobileApi) -> Call<UpdateAreaArmModeResp> {

    /**
     * Each invocation asks the API for a fresh Call carrying the same stored param.
     */
    override fun invoke(execute: IMobileApi): Call<UpdateAreaArmModeResp> {
        return execute.updateAreaArmMode(param)
    }

}

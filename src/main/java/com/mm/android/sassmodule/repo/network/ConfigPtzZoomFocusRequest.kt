/*
 * Turns a ConfigZoomFocusParam into a deferred configZoomFocus call on whichever IMobileApi is
 * passed in.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.ConfigZoomFocusParam
import com.talberel.frame.autonet.mobilecommon2.bean.ConfigZoomFocusResp
import retrofit2.Call

internal class ConfigPtzZoomFocusRequest(private val param: ConfigZoomFocusParam) : (IMobileApi) -> Call<ConfigZoomFocusResp> {
    /**
     * Returns the Call unstarted; execution and response handling belong to the caller.
     */
    override fun invoke(execute: IMobileApi): Call<ConfigZoomFocusResp> {
        return execute.configZoomFocus(param)
    }

}

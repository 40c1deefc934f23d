/*
 * Wraps a DeleteSiteParam so any IMobileApi can later produce the deleteSite call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.DeleteSiteParam
import com.talberel.frame.autonet.mobilecommon2.bean.DeleteSiteResp
import retrofit2.Call

internal class DeleteSiteRequest(private val param: DeleteSiteParam) : (IMobileApi) -> Call<DeleteSiteResp> {
    /**
     * Builds but never starts the Call; executing it is the caller's step.
     */
    override fun invoke(execute: IMobileApi): Call<DeleteSiteResp> = execute.deleteSite(param)
}

/*
 * Wraps a DeleteAreaParam so any IMobileApi can later produce the deleteArea call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.DeleteAreaParam
import com.talberel.frame.autonet.mobilecommon2.bean.DeleteAreaResp
import retrofit2.Call

internal class DeleteAreaRequest(private val param: DeleteAreaParam) : (IMobileApi) -> Call<DeleteAreaResp> {
    /**
     * No request is started here; the caller must execute or enqueue the returned Call.
     */
    override fun invoke(execute: IMobileApi): Call<DeleteAreaResp> = execute.deleteArea(param)
}

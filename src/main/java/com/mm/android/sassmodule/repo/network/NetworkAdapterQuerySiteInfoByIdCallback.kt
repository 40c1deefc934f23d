/*
 * Bridges a Retrofit site-list callback into a suspended coroutine. Retrofit reports each call
 * once, through either onResponse or onFailure, and both paths resume the continuation.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.bean.GetSimpleSiteListResp
import com.mm.android.care.common.entity.cloud.SiteEntity

import kotlinx.coroutines.CancellableContinuation

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Resumes with the first site of a successful response, otherwise with null.
private class NetworkAdapterQuerySiteInfoByIdCallback(
    private val cnn: CancellableContinuation<SiteEntity?>,
    private val adapter: NetworkAdapter
) :
    Callback<GetSimpleSiteListResp> {

    /**
     * Failures, including a cancelled call, resume with null rather than an exception, so callers
     * cannot tell an error from "no site".
     */
    override fun onFailure(call: Call<GetSimpleSiteListResp>, t: Throwable) {

        cnn.resumeWith(kotlin.Result.success(null))
    }

    override fun onResponse(
        call: Call<GetSimpleSiteListResp>,
        response: Response<GetSimpleSiteListResp>
    ) {
        // A null success flag counts as failure. An empty data list or a null first element also
        // gives null.
        if (!response.isSuccessful || response.body()?.success != true || response.body()?.data?.firstOrNull() == null) {

            cnn.resumeWith(kotlin.Result.success(null))
        } else {
            // These !! cannot throw, because the condition above already proved the body, data and
            // first element non-null.
            val item = response.body()!!.data!!.first()

            cnn.resumeWith(Result.success(adapter.convertRespToSiteEntity(item!!)))
        }
    }
}

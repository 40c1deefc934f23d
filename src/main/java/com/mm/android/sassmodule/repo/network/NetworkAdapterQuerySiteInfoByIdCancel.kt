package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.bean.GetSimpleSiteListResp

import retrofit2.Call

/**
 * Cancellation hook that cancels the captured Retrofit call whatever Throwable it receives,
 * stopping an abandoned request.
 */
private class NetworkAdapterQuerySiteInfoByIdCancel(private val call: Call<GetSimpleSiteListResp>) :
    (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        call.cancel()
    }
}

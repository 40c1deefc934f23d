package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi

/**
 * The cloud API service that the network adapter's requests run on: NetClient's, built once
 * from ApiClient's Retrofit.
 */
object RetrofitClient {
    @JvmStatic
    fun getApiService(): IMobileApi = NetClient.apiService()
}

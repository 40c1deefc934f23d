package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi

/**
 * The cloud API that NetworkAdapter's requests go to: NetClient's shared service.
 */
internal object RetrofitClient {
    @JvmStatic
    fun getApiService(): IMobileApi = NetClient.apiService()
}

package com.sybelix.service

import app.http.annotations.f
import app.http.annotations.i_2
import retrofit2.Call

interface MelmeRaApiService {
    /**
     * The token is passed on each call under the name accessToken, the same name the client
     * redacts from its log.
     */
    @f("externalToken/api/ScanActivity/getCcnTotalData")
    fun getRedPacketData(@i_2("accessToken") accessToken:String):Call<Result<RedPacketBean>>
}

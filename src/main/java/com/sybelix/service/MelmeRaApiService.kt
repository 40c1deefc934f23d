/*
 * Declares one GET call that reads red packet totals and sends the access token as a header.
 */
package com.sybelix.service

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.Call

interface MelmeRaApiService {
    @GET("externalToken/api/ScanActivity/getCcnTotalData")
    fun getRedPacketData(@Header("accessToken") accessToken:String):Call<Result<RedPacketBean>>
}

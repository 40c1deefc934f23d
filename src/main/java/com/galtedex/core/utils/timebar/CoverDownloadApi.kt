/*
 * Declares a Retrofit call that posts a cover download request as JSON to a URL given per call and
 * returns the raw response body.
 */
package com.galtedex.core.utils.timebar

import com.entity.DownloadRecordCoverParam
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface CoverDownloadApi {
    @Headers("Content-Type:application/json")
    @POST
    fun downloadRecordCover(
        @Url url: String?,
        @Header("sessionId") sessionId: String?,
        @Header("expireTime") expireTime: String?,
        @Header("token") token: String?,
        @Body downloadRecordCoverParam: DownloadRecordCoverParam
    ): Call<ResponseBody>?
}

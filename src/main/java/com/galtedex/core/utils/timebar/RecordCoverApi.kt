/*
 * Retrofit interface that posts a JSON cover-download request to an address supplied by the
 * caller. The session, expiry and token values go out as headers, and the raw response body comes
 * back.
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

interface RecordCoverApi {

    @Headers("Content-Type:application/json")
    @POST
    fun postDownloadRecordCover(
        @Url url: String?,
        @Header("sessionId") sessionId: String?,
        @Header("expireTime") expireTime: String?,
        @Header("token") token: String?,
        @Body param: DownloadRecordCoverParam
    ): Call<ResponseBody>?
}

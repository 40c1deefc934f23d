/*
 * Sends cover image downloads and cover address lookups to the backend through Retrofit services
 * on the SmbApiClient instance. downloadCover builds the request body from the device URL plus
 * image path, size and channel, then enqueues the call asynchronously with the caller's callback.
 * downloadCoverSuspend wraps that in a cancellable coroutine, and its private callback turns the
 * HTTP outcome into a resumed body or an exception. requestCoverPicAddr asks for a device's cover
 * picture address through a lazily created service.
 */
package com.galtedex.protocol.projson

import api.ProjsonApi
import com.talberel.autonet.smbcommonandroid.bean.RecordCoverPicAddrParam
import com.talberel.autonet.smbcommonandroid.bean.RecordCoverPicAddrResp
import com.talberel.retrofitlib.api.DefaultApiClient
import com.talberel.retrofitlib.api.HttpResult
import com.talberel.retrofitlib.api.RetrofitHelper
import com.talberel.retrofitlib.api.SmbApiClient
import com.entity.DownloadRecordCoverParam
import com.entity.DownloadRecordCoverParamDataBean
import com.galtedex.core.utils.timebar.CoverDownloadApi
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object CoverDownloader {
    private class CoverDownloadCallback(
        private val continuation: CancellableContinuation<ResponseBody>
    ) : Callback<ResponseBody> {
        /**
         * Maps a finished HTTP exchange onto the waiting coroutine, and each path resumes it at
         * most once.
         */
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            val code = response.code()
            // Once the coroutine has been cancelled, nobody will read this response, so both
            // bodies are closed to free the connection.
            if (!continuation.isActive) {
                response.body()?.close()
                response.errorBody()?.close()
                return
            }
            // For example, a 404 resumes the caller with CoverDownloadNeedRefreshException(404)
            // instead of a body, which lets callers tell these three codes apart from other
            // failures.
            if (code == 403 || code == 404 || code == 408) {
                continuation.resumeWithException(CoverDownloadNeedRefreshException(code))
                return
            }
            // Retrofit leaves body() null for unsuccessful responses, so a 500 ends in the
            // IllegalStateException naming code=500. On success, the caller gets the body and must
            // close it.
            if (response.body() != null) {
                continuation.resume(response.body()!!)
            } else {
                continuation.resumeWithException(IllegalStateException("Response body is null, code=$code"))
            }
        }

        /**
         * Transport or conversion failures cancel the continuation with the throwable as its cause
         * instead of resuming it with a value.
         */
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            continuation.cancel(t)
        }
    }

    private val apiHolder = lazy { createApi() }
    /**
     * Built on the first getApi call and reused for every later address lookup.
     */
    private val protocolApiHolder = lazy { createProtocolApi() }
    private val byteCache = HashMap<String, ByteArray>()

    private fun getApi(): ProjsonApi {
        return protocolApiHolder.value
    }

    private fun createApi(): ProjsonApi {
        return DefaultApiClient.getInstance().retrofit.create(ProjsonApi::class.java)
    }
    /**
     * Suspends until CoverDownloadCallback resumes it. If the caller is cancelled first, the
     * callback later finds the continuation inactive and only closes the response.
     */
    suspend fun downloadCoverSuspend(
        url: String?,
        sessionId: String?,
        expireTime: String?,
        token: String?,
        deviceUrl: String?,
        imagePath: String?,
        channelId: Int?,
        imageSize: Int?
    ): ResponseBody = suspendCancellableCoroutine { continuation ->
        downloadCover(
            url = url,
            sessionId = sessionId,
            expireTime = expireTime,
            token = token,
            deviceUrl = deviceUrl,
            imagePath = imagePath,
            channelId = channelId,
            imageSize = imageSize,
            callback = CoverDownloadCallback(continuation)
        )
    }

    /**
     * Creates the CoverDownloadApi service on every call and enqueues the request asynchronously,
     * so the result reaches only the given callback.
     */
    @JvmStatic
    fun downloadCover(
        url: String?,
        sessionId: String?,
        expireTime: String?,
        token: String?,
        deviceUrl: String?,
        imagePath: String?,
        channelId: Int?,
        imageSize: Int?,
        callback: Callback<ResponseBody>
    ) {
        // The body nests image path, size and channel under the device URL. The data bean takes
        // size before channel, which is the reverse of this method's parameter order.
        val param = DownloadRecordCoverParam(
            deviceUrl,
            DownloadRecordCoverParamDataBean(imagePath, imageSize, channelId)
        )
        SmbApiClient.getInstance().retrofit
            .create(CoverDownloadApi::class.java)
            .downloadRecordCover(url, sessionId, expireTime, token, param)?.enqueue(callback)
    }


    private fun createProtocolApi(): ProjsonApi {
        return SmbApiClient.getInstance().retrofit.create(ProjsonApi::class.java)
    }
    /**
     * Requests the cover picture address for one device with fixed values: idleTime 60 and
     * maxAliveTime 1800.
     */
    @JvmStatic
    fun requestCoverPicAddr(deviceSn: String?): HttpResult<RecordCoverPicAddrResp> {
        val body = RecordCoverPicAddrParam().apply {
            this.deviceId = deviceSn
            this.idleTime = 60
            this.maxAliveTime = 1800
        }
        val call: Call<RecordCoverPicAddrResp> = getApi().getRecordCoverPicAddr(body)
        return RetrofitHelper.executeCallForResult(call, true)
    }


}

/*
 * Issues requests for device record covers. A DownloadRecordCoverParam is built and posted through
 * RecordCoverApi on the RetrofitClient instance. The result either goes to the caller's Callback
 * or, through downloadCover, resumes the suspended coroutine via CoverDownloadCallback with the
 * body or an exception. fetchCoverPicAddr makes a non-suspending request for a cover picture
 * address through a DeviceApi proxy built on the same client.
 */
package com.galtedex.protocol.projson

import com.talberel.autonet.smbcommonandroid.bean.RecordCoverPicAddrParam
import com.talberel.autonet.smbcommonandroid.bean.RecordCoverPicAddrResp
import com.talberel.retrofitlib.api.ApiCallExecutor
import com.talberel.retrofitlib.api.HttpResult
import com.talberel.retrofitlib.api.RetrofitClient
import com.talberel.retrofitlib.api.RetrofitManager
import com.entity.DownloadRecordCoverParam
import com.entity.DownloadRecordCoverParamDataBean
import com.galtedex.core.utils.timebar.RecordCoverApi
import device.api3.DeviceApi
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object YLCommonApi {

    private val mIYLCommonApi by lazy {
        RetrofitManager.getInstance().retrofit.create(DeviceApi::class.java)
    }

    /**
     * Created once, on first use, from the same RetrofitClient Retrofit instance that
     * enqueueCoverDownload uses.
     */
    private val smbCommonApi by lazy {
        RetrofitClient.getInstance().retrofit.create(DeviceApi::class.java)
    }

    private val fileCache = HashMap<String, ByteArray>()

    @JvmStatic
    fun enqueueCoverDownload(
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
        // Path, size and channel are nested into the data bean. Null arguments are passed through
        // unchanged.
        val params = DownloadRecordCoverParam(
            deviceUrl,
            DownloadRecordCoverParamDataBean(
                imagePath,
                imageSize,
                channelId
            )
        )
        // A new RecordCoverApi proxy is created on every call, and url becomes the full request
        // address.
        val call = RetrofitClient.getInstance()
            .retrofit
            .create(RecordCoverApi::class.java)
            .postDownloadRecordCover(url, sessionId, expireTime, token, params)
        // If the proxy returns null, nothing is enqueued and the callback is never invoked.
        call?.enqueue(callback)
    }

    suspend fun downloadCover(
        url: String?,
        sessionId: String?,
        expireTime: String?,
        token: String?,
        deviceUrl: String?,
        imagePath: String?,
        channelId: Int?,
        imageSize: Int?
    ): ResponseBody {
        // The coroutine resumes with the body on success or with an exception on failure. The
        // caller becomes the owner of the returned ResponseBody and must close it.
        return suspendCancellableCoroutine { continuation ->
            val callback = CoverDownloadCallback(continuation)
            enqueueCoverDownload(
                url,
                sessionId,
                expireTime,
                token,
                deviceUrl,
                imagePath,
                channelId,
                imageSize,
                callback
            )
        }
    }

    @JvmStatic
    fun fetchCoverPicAddr(deviceSn: String?): HttpResult<RecordCoverPicAddrResp> {
        // idleTime and maxAliveTime are sent as fixed values together with the device serial.
        val params = RecordCoverPicAddrParam().apply {
            deviceId = deviceSn
            idleTime = 60
            maxAliveTime = 1800
        }
        // HttpResult is returned directly, so the request has finished before this function
        // returns.
        return ApiCallExecutor.executeForResult(smbCommonApi.getRecordCoverPicAddr(params), true)
    }

    class CoverDownloadCallback(
        private val continuation: CancellableContinuation<ResponseBody>
    ) : Callback<ResponseBody> {

        /**
         * The continuation is cancelled with t as its cause, so the suspended downloadCover ends
         * with that failure.
         */
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            continuation.cancel(t)
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            val code = response.code()
            // These three codes end the download with CoverDownloadNeedRefreshException carrying
            // the code, before the body is read. For example, a 404 never reaches resume.
            if (code == 403 || code == 404 || code == 408) {
                if (continuation.isActive) {
                    continuation.resumeWithException(CoverDownloadNeedRefreshException(code))
                }
                return
            }
            val body = response.body()
            if (body != null) {
                if (continuation.isActive) {
                    continuation.resume(body)
                } else {
                    body.close()
                }
            } else {
                // Other non-success codes, such as 500, give a null body() in Retrofit and end up
                // in this branch.
                if (continuation.isActive) {
                    continuation.resumeWithException(IllegalStateException("Response body is null, code=$code"))
                }
            }
        }
    }
}

/*
 * Downloads a device's cover image through a session leased from a shared refresher, then decrypts
 * it and passes the bytes to a callback. downloadCoverV2 calls downloadDeviceCover, which makes up
 * to two attempts through downloadDeviceCoverOnce when the download signals that the session needs
 * refreshing. Each attempt leases a session, builds the proxy URL from its address and port, and
 * calls the cover API. On success the session is returned with the body, so downloadCoverV2 hands
 * it back to the refresher after reading.
 */
package com.galtedex.core.utils.timebar

import androidx.lifecycle.LifecycleCoroutineScope
import com.talberel.autonet.smbcommonandroid.bean.RecordCoverPicAddrResp
import com.fendarel.RouterProviders
import com.galtedex.protocol.projson.CoverDownloadNeedRefreshException
import com.galtedex.protocol.projson.YLCommonApi
import logger2.NorveBexLogger
import okhttp3.ResponseBody
import kotlin.coroutines.cancellation.CancellationException

class NetRequestDownImageManager constructor(
    private val scope: LifecycleCoroutineScope,
    private val deviceSn: String,
    private val channelId: Int?,
    private val pwd: String,
    private val salt: String,
    private val userName: String,
    private val recordCoverRefreshIntervalMs: Long,
    private val recordCoverIdleTime: Int,
    private val recordCoverMaxAliveTime: Int,
    private val sessionPoolSize: Int,
) {

    /**
     * Obtained once at construction; when null, every download produces an empty pair and the
     * callback receives null.
     */
    private val refresher: RecordCoverPicAddrRefresher? = RecordCoverPicAddrRefresher.getOrCreate(
        deviceSn,
        recordCoverRefreshIntervalMs,
        recordCoverIdleTime,
        recordCoverMaxAliveTime,
        sessionPoolSize,
    )

    // 会话需要刷新时重试一次，仍失败则返回空结果
    private suspend fun downloadDeviceCover(
        imagePath: String,
        imageSize: Int?,
        channelId: Int?
    ): Pair<ResponseBody?, RecordCoverPicAddrResp.DataBean?> {
        return try {
            downloadDeviceCoverOnce(imagePath, imageSize, channelId)
        } catch (e: CoverDownloadNeedRefreshException) {
            // Second and last attempt, which leases a new session.
            try {
                downloadDeviceCoverOnce(imagePath, imageSize, channelId)
            } catch (e: CoverDownloadNeedRefreshException) {
                // Only the need-refresh exception is caught here; any other exception reaches
                // downloadCoverV2.
                Pair(null, null)
            }
        }
    }

    private suspend fun downloadDeviceCoverOnce(
        imagePath: String,
        imageSize: Int?,
        channelId: Int?
    ): Pair<ResponseBody?, RecordCoverPicAddrResp.DataBean?> {
        val manager = refresher ?: return Pair(null, null)
        // A null lease also produces the empty pair instead of throwing.
        val bean = manager.leaseSession() ?: return Pair(null, null)
        val uri = "https://${bean.addr}:${bean.port}/things/fileProxyServer/download"
        // An explicit channel wins. For example, passing 2 uses 2, while passing null falls back
        // to the constructor's channelId.
        val resolvedChannelId = channelId ?: this.channelId
        return try {
            val result = YLCommonApi.downloadCover(
                uri,
                bean.sessionId,
                bean.expireTime.toString(),
                bean.token,
                "/ezAPI/device/cover/image/query",
                imagePath,
                resolvedChannelId,
                imageSize
            )
            Pair(result, bean)
        } catch (e: CoverDownloadNeedRefreshException) {
            // Rethrown as is, without handing the session back, so that downloadDeviceCover can
            // retry.
            throw e
        } catch (e: Exception) {
            // For any other failure, the leased session goes back to the refresher before the
            // error propagates.
            manager.returnSession(bean)
            throw e
        }
    }

    /**
     * 下载封面
     * @param coverImage 封面图片路径
     * @param imageSize 封面尺寸
     * @param channelId 通道号，为空时使用默认通道
     * @param callback 解密后的封面数据，失败时为 null
     */
    suspend fun downloadCoverV2(
        coverImage: String,
        imageSize: Int? = 60,
        channelId: Int? = null,
        callback: (ByteArray?) -> Unit
    ) {
        // Set before each callback call, so the catch below never invokes the callback a second
        // time if the callback or the session return throws.
        var delivered = false
        try {
            val (body, bean) = downloadDeviceCover(coverImage, imageSize, channelId)
            try {
                if (body != null) {
                    body.bytes()?.let {
                        NorveBexLogger.debug("479207download","cover bytes len=${it.size}")
                        val image = RouterProviders.getPlay().decryptCoverImage(deviceSn,pwd,it)
                        delivered = true
                        callback(image)
                    } ?: run {
                        delivered = true
                        callback(null)
                    }

                } else {
                    delivered = true
                    callback(null)
                }
            } finally {
                // Runs whether the read and decryption succeed or throw.
                bean?.let { refresher?.returnSession(it) }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown, so the callback is not invoked for a cancelled coroutine.
            throw e
        } catch (e: Exception) {
            if (!delivered) callback(null)
        }
    }

    /**
     * Delegates to the refresher's prefetchIdleSessionIfNeeded and does nothing when no refresher
     * exists.
     */
    suspend fun releaseRefresher() {
        refresher?.prefetchIdleSessionIfNeeded()
    }

    companion object {
    }
}

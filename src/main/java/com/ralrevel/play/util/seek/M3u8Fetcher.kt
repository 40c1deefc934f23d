/*
 * Downloads an m3u8 playlist over HTTP, gunzips it and turns each #EXTINF entry into a start time
 * in milliseconds, mapped to the text after that entry's last comma. Invoking the instance refills
 * the sorted segments map on the IO dispatcher by running requestM3u8, decompressGzip and parse in
 * that order. Any exception on the way leaves the map empty.
 */
package com.ralrevel.play.util.seek

import com.galtedex.core.utils.glide.OkHttpClientProvider
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.TreeMap
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logger2.TraceLogger
import okhttp3.Request

class M3u8Fetcher {

    /**
     * Keyed by start time in milliseconds, so entries stay in playback order.
     */
    private val segments = TreeMap<Long, String>()

    private var source: M3u8Source? = null

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            // Cleared first, so a failed fetch leaves no stale entries.
            segments.clear()
            val result = safeCall { fetchM3u8(source) }
            result?.let { segments.putAll(it) }
        }
    }

    private suspend fun fetchM3u8(source: M3u8Source?): Map<Long, String>? {
        log("start load m3u8 $source")
        val content = requestM3u8(source!!.url) ?: return null
        return parse(content)
    }

    private suspend fun requestM3u8(url: String): String? = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .header("Accept-Encoding", "gzip")
            .url(url).build()
        val now = System.currentTimeMillis()
        // execute blocks, which is why this runs inside withContext(Dispatchers.IO).
        val response = client.newCall(request).execute()
        log("request costs: ${System.currentTimeMillis() - now}ms")
        response.use {
            val body = response.body
            if (!response.isSuccessful || body == null) {
                log("request error: ${response.message}")
                null
            } else {
                // The body is always read as gzip, whatever encoding the server reports.
                decompressGzip(body.byteStream())
            }
        }
    }

    private suspend fun parse(
        content: String
    ): Map<Long, String> = withContext(Dispatchers.IO) {
        val segments = content.split("#EXTINF:")
            .drop(1)
            .filter { it.isNotEmpty() }
            .map { seg ->
                val indexOfM3u8 = seg.indexOf(".m3u8?")
                // Seconds before the first colon become milliseconds, so "2.5:" gives 2500. A
                // chunk without ".m3u8?" makes substring throw, and safeCall turns that into an
                // empty result.
                val start = (seg
                    .substring(0, indexOfM3u8) //图片文件名:时间戳.png
                    .substringBefore(":")
                    .toDouble() * 1000).toLong()
                start to seg.substringAfterLast(",") //segment文件名
            }.toMap(TreeMap())
        log("parse segments size = ${segments.size}")
        return@withContext segments
    }

    private fun decompressGzip(content: InputStream): String {
        val now = System.currentTimeMillis()
        val buffer = ByteArray(8192)
        val contentStream = ByteArrayOutputStream()

        val gzipInputStream = GZIPInputStream(content)
        var length: Int
        // read returns -1 at the end of the stream, which ends the loop.
        while (gzipInputStream.read(buffer).also { length = it } > 0) {
            contentStream.write(buffer, 0, length)
        }
        try {
            gzipInputStream.close()
        } catch (e: Exception) {
            TraceLogger.error("M3u8Fetcher", "gzipInputStream close error", e)
            e.printStackTrace()
        }

        val result = contentStream.toString(Charsets.UTF_8.name())
        log("decompress gzip costs: ${System.currentTimeMillis() - now}ms")
        return result
    }

    /**
     * Any Exception is logged and turned into null.
     */
    private suspend fun <T> safeCall(block: suspend () -> T?): T? {
        try {
            return block.invoke()
        } catch (e: Exception) {
            log("Exception: ${e.message}")
        }
        return null
    }

    companion object {
        /**
         * Lazy and held in the companion, so all instances share one client.
         */
        private val client by lazy {
            val timeout = 20L
            OkHttpClientProvider.create(timeout)
        }
    }

    private fun log(msg: String) = TraceLogger.debug("M3u8Fetcher", msg)
}

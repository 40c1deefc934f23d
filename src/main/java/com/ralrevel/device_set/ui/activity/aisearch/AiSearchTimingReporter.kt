/*
 * Builds ordered metadata maps that describe the timing of AI picture-search requests. Each report
 * starts from buildBaseMeta, which sets a fixed business key, the page, scene, ids, duration,
 * result "1" or "0" and a timestamp. The report then adds upload duration, query token, request
 * parameters, poll count, cache flag and image size or resolution, leaving out any value that is
 * null. The target-image variants fix the scene to "target_image_detect" and delegate to the
 * general reports. The helpers give callers their inputs: elapsedSince for durations, newRequestId
 * for ids, resolveImageMeta for the file size and bounds, and buildJson or toJson for the
 * request_params_json string.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.graphics.BitmapFactory
import android.os.SystemClock
import app.router.bridge.getAppBridge
import com.google.gson.Gson
import org.json.JSONObject
import java.io.File

object AiSearchTimingReporter {
    // 独立的 Gson 实例
    private val gson = Gson()

    /**
     * A LinkedHashMap keeps keys in insertion order. error_msg is added only when it is non-null,
     * so success maps never contain it.
     */
    private fun buildBaseMeta(
        page: String,
        scene: String,
        deviceId: String,
        requestId: String,
        durationMs: Long,
        result: String,
        errorMsg: String? = null
    ): LinkedHashMap<String, String> {
        val map = LinkedHashMap<String, String>()
        map["businessKey"] = "app_aisearch_timing"
        map["page"] = page
        map["scene"] = scene
        map["deviceId"] = deviceId
        map["requestId"] = requestId
        map["duration_ms"] = durationMs.toString()
        map["result"] = result
        // This is wall-clock time taken when the map is built, whereas duration_ms comes from the
        // monotonic elapsed clock.
        map["timeStamp"] = System.currentTimeMillis().toString()
        if (errorMsg != null) map["error_msg"] = errorMsg
        return map
    }

    private fun appendExtras(
        meta: Map<String, String>
    ) = Unit

    /**
     * Each dimension is added on its own. image_resolution appears only when both are positive:
     * 1920 and 1080 give "1920x1080", while the (size, 0, 0) from an unreadable image gives width
     * and height "0" and no resolution.
     */
    private fun putImageMeta(
        meta: MutableMap<String, String>,
        imageSizeBytes: Long?,
        imageWidthPx: Int?,
        imageHeightPx: Int?
    ) {
        if (imageSizeBytes != null) meta["image_size_bytes"] = imageSizeBytes.toString()
        if (imageWidthPx != null) meta["image_width_px"] = imageWidthPx.toString()
        if (imageHeightPx != null) meta["image_height_px"] = imageHeightPx.toString()
        if (imageWidthPx != null && imageHeightPx != null && imageWidthPx > 0 && imageHeightPx > 0) {
            meta["image_resolution"] = "${imageWidthPx}x${imageHeightPx}"
        }
    }

    /**
     * elapsedRealtime is monotonic and keeps counting during sleep. The result is clamped to 0 so
     * a start value later than now gives 0, never a negative duration.
     */
    fun elapsedSince(startElapsedMs: Long): Long =
        (SystemClock.elapsedRealtime() - startElapsedMs).coerceAtLeast(0)

    /**
     * 把 vararg 参数拼成 JSON 字符串。
     *
     * - 若 value 本身是 JSON 对象字符串，会被解析成 JSONObject 后嵌套进结果；
     * - 否则落为普通字符串字段。
     * - 出错时返回 "{}"。
     */
    fun buildJson(vararg pairs: Pair<String, String>): String {
        return runCatching {
            val root = JSONObject()
            for ((key, value) in pairs) {
                // A value is nested only when it parses as a JSON object. For example ("params",
                // "{\"a\":1}") gives {"params":{"a":1}}, while ("id", "42") or array text stays a
                // plain string. A repeated key overwrites the earlier one.
                val token = runCatching { JSONObject(value) }.getOrNull()
                if (token != null) {
                    root.put(key, token)
                } else {
                    root.put(key, value)
                }
            }
            root.toString()
        }.getOrDefault("{}")
    }

    /**
     * If the bridge call throws, the id falls back to the current milliseconds, so two fallback
     * ids made in the same millisecond are equal.
     */
    fun newRequestId(): String = runCatching { getAppBridge().generateRequestId() }
        .getOrElse { System.currentTimeMillis().toString() }

    fun resolveImageMeta(
        imageFile: File?,
        imageUriPath: String?
    ): Triple<Long, Int, Int>? {
        val candidate = imageFile?.takeIf { it.exists() }
            ?: imageUriPath?.takeIf { it.isNotBlank() }?.let { File(it.removePrefix("file://")) }?.takeIf { it.exists() }
        return candidate?.let { file ->
            val sizeBytes = file.length()
            // inJustDecodeBounds reads only the header. decodeFile then returns no bitmap but
            // fills outWidth and outHeight, which are not positive when the image cannot be read,
            // giving (size, 0, 0).
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(file.path, options)
            val width = options.outWidth
            val height = options.outHeight
            if (width > 0 && height > 0) Triple(sizeBytes, width, height) else Triple(sizeBytes, 0, 0)
        }
    }

    fun reportFailure(
        page: String,
        scene: String,
        deviceId: String,
        requestId: String,
        durationMs: Long,
        ossUploadDurationMs: Long?,
        respQueryToken: Int?,
        requestParamsJson: String,
        pollCount: Int,
        errorMsg: String,
        imageSizeBytes: Long?,
        imageWidthPx: Int?,
        imageHeightPx: Int?
    ) {
        // result "0" marks a failure; the base map also gets error_msg here.
        val m = buildBaseMeta(
            page = page,
            scene = scene,
            deviceId = deviceId,
            requestId = requestId,
            durationMs = durationMs,
            result = "0",
            errorMsg = errorMsg
        )
        if (ossUploadDurationMs != null) m["oss_upload_duration_ms"] = ossUploadDurationMs.toString()
        if (respQueryToken != null) m["resp_query_token"] = respQueryToken.toString()
        m["request_params_json"] = requestParamsJson
        m["poll_count"] = pollCount.toString()
        putImageMeta(m, imageSizeBytes, imageWidthPx, imageHeightPx)
        appendExtras(m)
    }

    fun reportSuccess(
        page: String,
        scene: String,
        deviceId: String,
        requestId: String,
        durationMs: Long,
        ossUploadDurationMs: Long?,
        respQueryToken: Int?,
        requestParamsJson: String,
        pollCount: Int,
        hasCache: Boolean?,
        imageSizeBytes: Long?,
        imageWidthPx: Int?,
        imageHeightPx: Int?
    ) {
        val m = buildBaseMeta(
            page = page,
            scene = scene,
            deviceId = deviceId,
            requestId = requestId,
            durationMs = durationMs,
            result = "1"
        )
        if (ossUploadDurationMs != null) m["oss_upload_duration_ms"] = ossUploadDurationMs.toString()
        if (respQueryToken != null) m["resp_query_token"] = respQueryToken.toString()
        m["request_params_json"] = requestParamsJson
        m["poll_count"] = pollCount.toString()
        // cache_hit is written only when the cache state is known, as "1" or "0".
        if (hasCache != null) m["cache_hit"] = if (hasCache) "1" else "0"
        putImageMeta(m, imageSizeBytes, imageWidthPx, imageHeightPx)
        appendExtras(m)
    }

    fun reportTargetImageFailure(
        page: String,
        deviceId: String,
        requestId: String,
        durationMs: Long,
        ossUploadDurationMs: Long?,
        respQueryToken: Int?,
        requestParamsJson: String,
        pollCount: Int,
        errorMsg: String,
        imageMeta: Triple<Long, Int, Int>?
    ) {
        // A null imageMeta becomes three nulls, so none of the image keys are added.
        val (size, w, h) = imageMeta ?: Triple(null, null, null)
        reportFailure(
            page = page,
            scene = "target_image_detect",
            deviceId = deviceId,
            requestId = requestId,
            durationMs = durationMs,
            ossUploadDurationMs = ossUploadDurationMs,
            respQueryToken = respQueryToken,
            requestParamsJson = requestParamsJson,
            pollCount = pollCount,
            errorMsg = errorMsg,
            imageSizeBytes = size,
            imageWidthPx = w,
            imageHeightPx = h
        )
    }

    /**
     * The upload duration and query token are non-null here, so target successes always carry both
     * keys, and cache_hit is never set.
     */
    fun reportTargetImageSuccess(
        page: String,
        deviceId: String,
        requestId: String,
        durationMs: Long,
        ossUploadDurationMs: Long,
        respQueryToken: Int,
        requestParamsJson: String,
        pollCount: Int,
        imageSizeBytes: Long?,
        imageWidthPx: Int?,
        imageHeightPx: Int?
    ) {
        reportSuccess(
            page = page,
            scene = "target_image_detect",
            deviceId = deviceId,
            requestId = requestId,
            durationMs = durationMs,
            ossUploadDurationMs = ossUploadDurationMs,
            respQueryToken = respQueryToken,
            requestParamsJson = requestParamsJson,
            pollCount = pollCount,
            hasCache = null,
            imageSizeBytes = imageSizeBytes,
            imageWidthPx = imageWidthPx,
            imageHeightPx = imageHeightPx
        )
    }

    /**
     * JSON 序列化（内部使用 Gson），失败时返回 "{}"。
     */
    fun toJson(any: Any?): String = runCatching { gson.toJson(any) }.getOrDefault("{}")
}

/*
 * Builds play-related metrics and tagged log lines and writes them through SdkLogger, forwarding
 * selected business keys to the app bridge's reportDefaultLog as well. Multi-window preview
 * metrics share one lazily created request id until clearRequestId empties it. Single preview and
 * playback metrics get request ids cached per "deviceId_channelId" key. A start key forces a fresh
 * id for its key and the matching result key deletes it, so one id ties each preview or playback
 * flow together. Before logging, stream_type, network_type and the dev_type/dev_sub_type pair are
 * normalized, and one lock guards the shared id and both per-device id maps.
 */
package com.ralrevel.play.util

import app.router.bridge.getAppBridge
import com.ralrevel.constant.SMBPlayConstant
import com.ralrevel.utils.DeviceTypeCodes
import com.galtedex.core.utils.normalizeNetworkType
import logger2.TraceLogger
import logging.SdkLogger

object SMBPlayLogHelper {

    /**
     * Chooses which SdkLogger level logMessage writes at.
     */
    enum class SMBPlayLogType {
        DEBUG, ERROR, INFO, WARN
    }

    /**
     * Preview keys whose payload reportPreviewMetric also forwards to reportDefaultLog; a key
     * outside this set is only written to the local log.
     */
    private val previewBusinessKeys = setOf("app_preview_card_click", "app_preview_stream_result")
    /**
     * Record keys whose payload reportPlaybackMetric also forwards to reportDefaultLog.
     */
    private val recordBusinessKeys = setOf("app_record_tab_click", "app_record_playback_result")
    private val callBusinessKeys = setOf("app_call_incoming", "app_call_operation", "app_call_operation_result")

    /** 需要额外调用 reportDefaultLog 的多窗口预览 businessKey，默认为空。 */
    private val defaultLogKeys = setOf<String>()

    /**
     * Id shared by every multi-window preview metric; empty means not yet generated, and every
     * write happens under lock.
     */
    @Volatile
    private var requestId: String = ""
    /**
     * Guards requestId, previewRequestIds and playbackRequestIds, so a check-then-generate on them
     * happens as one step.
     */
    private val lock = Any()
    /**
     * Playback request ids keyed by buildDeviceKey; an entry lives from a record start key until
     * app_record_playback_result removes it.
     */
    private val playbackRequestIds = LinkedHashMap<String, String>()
    private val callRequestIds = LinkedHashMap<String, String>()

    /**
     * Fields are added to this fresh LinkedHashMap, so the caller's map is never changed and its
     * insertion order is kept in the log.
     */
    private fun copyMetadata(metadata: Map<String, String>): LinkedHashMap<String, String> {
        val copy = LinkedHashMap<String, String>()
        copy.putAll(metadata)
        return copy
    }

    /**
     * The empty check runs inside the lock, so two callers that race both get the same id; if the
     * bridge returns an empty id, the next call asks again.
     */
    private fun ensureRequestId(): String {
        return synchronized(lock) {
            if (requestId.isEmpty()) {
                requestId = getAppBridge().generateRequestId()
            }
            requestId
        }
    }

    /**
     * For example, deviceId "A1" and channelId "3" give the key "A1_3".
     */
    private fun buildDeviceKey(deviceId: String, channelId: String): String {
        return "${deviceId}_${channelId}"
    }

    /**
     * 预览请求 ID，按 (deviceId, channelId) 缓存。
     * `app_preview_stream_result` 上报后在 [reportPreviewMetric] 末尾删除该 key，下次预览时重新生成。
     */
    private val previewRequestIds = LinkedHashMap<String, String>()

    private val lastRequestTimes = HashMap<String, Long>()

    /**
     * 按 (deviceId, channelId) 获取或生成预览 requestId。
     *
     * @param businessKey 业务编码；属于预览起始 key 时总是重新生成 requestId
     * @param deviceId 预览设备 id
     * @param channelId 预览通道 id
     * @return requestId；参数为空时返回空字符串
     */
    @JvmStatic
    fun getOrCreateRequestId(
        businessKey: String?,
        deviceId: String?,
        channelId: String?
    ): String {
        // Invalid input is logged with an exception only to capture a stack trace, and "" is
        // returned; reportPreviewMetric treats "" as a reason to skip the report.
        if (businessKey.isNullOrEmpty() || deviceId.isNullOrEmpty() || channelId.isNullOrEmpty()) {
            TraceLogger.error(
                "SMBPlayLogHelper",
                "getOrGenerateRequestId invalid args: businessKey=$businessKey " +
                        "deviceId=$deviceId channelId=$channelId",
                IllegalArgumentException("getOrGenerateRequestId")
            )
            return ""
        }
        val key = buildDeviceKey(deviceId, channelId)
        // The set checked here is the one on SMBPlayConstant.PreviewBusiness, not this object's
        // private previewBusinessKeys, which only controls forwarding.
        val newOnClick =
            com.ralrevel.constant.SMBPlayConstant.PreviewBusiness.previewBusinessKeys
                .contains(businessKey)
        return synchronized(lock) {
            // A start key always overwrites the cached id for this device and channel; any other
            // key reuses the cached id and creates one only when none exists.
            if (newOnClick) {
                val id = getAppBridge().generateRequestId(businessKey)
                previewRequestIds[key] = id
                id
            } else {
                previewRequestIds.getOrPut(key) {
                    getAppBridge().generateRequestId(businessKey)
                }
            }
        }.also {
            // An empty id from the bridge is logged but is still returned to the caller.
            if (it.isEmpty()) {
                TraceLogger.error(
                    "SMBPlayLogHelper",
                    "getOrGenerateRequestId empty from AppBridge: businessKey=$businessKey key=$key",
                    IllegalStateException("getOrGenerateRequestId")
                )
            }
        }
    }

    /**
     * 多窗口预览 metric 上报：写入本地日志，[defaultLogKeys] 中的 key 另外调用 reportDefaultLog。
     */
    private fun reportMetric(
        businessKey: String,
        requestId: String,
        extra: Map<String, String>
    ) {
        // The fixed fields go in first, so a caller field with the same name, such as request_id,
        // replaces them when extra is added.
        val metadata = LinkedHashMap<String, String>()
        metadata["business_key"] = businessKey
        metadata["request_id"] = requestId
        metadata["time_stamp"] = System.currentTimeMillis().toString()
        metadata.putAll(extra)

        SdkLogger.getInstance().logWithMetadata("app_multipreview", metadata)
        if (businessKey in defaultLogKeys) {
            // runCatching keeps a bridge failure from reaching the caller after the local log has
            // already been written.
            runCatching { getAppBridge().reportDefaultLog(businessKey, metadata) }
        }
    }

    /**
     * 多窗口列表加载时某窗口流请求返回后上报，区分请求成功/失败。
     */
    @JvmStatic
    @JvmOverloads
    fun reportPreviewLoadFinish(
        streamSucceeded: Boolean,
        winIndex: Int? = null,
        metadata: Map<String, String> = LinkedHashMap()
    ) {
        // Every load report in one multi-window session carries the same id until clearRequestId.
        val id = ensureRequestId()
        val fields = copyMetadata(metadata)
        fields["result"] = if (streamSucceeded) "success" else "fail"
        // A null winIndex is logged as an empty string, so the field is always present.
        fields["win_index"] = winIndex?.toString() ?: ""
        reportMetric("app_multipreview_load_playfinish", id, fields)
    }

    /** A window's play could not start: logged with the SDK's code and message. */
    @JvmStatic
    fun onVideoStartedFailed(taskInfo: com.android.dhsdk.play.TaskInfo?, code: Int, message: String?) {
        logPreview("video start failed winIndex=${taskInfo?.winIndex} code=$code message=$message", type = SMBPlayLogType.ERROR)
    }

    /**
     * Reports that the multi-window UI has finished loading, with the number of windows that play,
     * under the shared multi-window id.
     */
    @JvmStatic
    @JvmOverloads
    fun reportLoadUiFinish(playCount: Int, metadata: Map<String, String> = LinkedHashMap()) {
        val id = ensureRequestId()
        val fields = copyMetadata(metadata)
        fields["play_count"] = playCount.toString()
        reportMetric("app_multipreview_load_uifinish", id, fields)
    }

    /**
     * Written as "[app_ptz]" plus an optional "[tag]" and the text.
     */
    @JvmStatic
    @JvmOverloads
    fun logPtz(text: String, tag: String? = null, type: SMBPlayLogType = SMBPlayLogType.DEBUG) {
        logMessage(text, "app_ptz", tag, type)
    }

    @JvmStatic
    @JvmOverloads
    fun logPreview(text: String, tag: String? = null, type: SMBPlayLogType = SMBPlayLogType.DEBUG) {
        logMessage(text, "app_preview", tag, type)
    }

    /**
     * The whole body runs inside runCatching, so any exception is logged through logPreview and
     * swallowed instead of reaching the caller.
     */
    private fun reportPreviewMetric(businessKey: String, metadata: Map<String, String>) {
        runCatching {
            val fields = metadata.toMutableMap()
            // Normalizing first means device_type, not dev_type or dev_sub_type, is what reaches
            // the payload.
            normalizeStreamAndNetwork(fields)
            normalizeDeviceType(fields)
            val deviceId = fields["device_id"] ?: ""
            val channelId = fields["channel_id"] ?: ""
            // request_id 按 (deviceId, channelId) 生成或从缓存获取。
            val reusedRequestId = getOrCreateRequestId(businessKey, deviceId, channelId)
            // Because runCatching is inline, this returns from reportPreviewMetric itself; a
            // missing device_id or channel_id therefore produces no log at all.
            if (reusedRequestId.isEmpty()) return

            val payload = LinkedHashMap<String, String>()
            payload["business_key"] = businessKey
            payload["request_id"] = reusedRequestId
            payload["time_stamp"] = System.currentTimeMillis().toString()
            // Caller fields are added after the fixed ones and override any of them with the same
            // name.
            payload.putAll(fields)

            SdkLogger.getInstance().logWithMetadata("app_preview", payload)
            if (businessKey in previewBusinessKeys) {
                runCatching { getAppBridge().reportDefaultLog(businessKey, payload) }
            }
            // app_preview_stream_result 是 preview 流程的终点，上报完毕后清除
            // (deviceId, channelId) 缓存；下一次预览时重新生成。
            if (businessKey == "app_preview_stream_result" && deviceId.isNotEmpty() && channelId.isNotEmpty()) {
                synchronized(lock) {
                    previewRequestIds.remove(buildDeviceKey(deviceId, channelId))
                }
            }
        }.onFailure { t ->
            logPreview("skip preview metric, businessKey=$businessKey, error=${t.message}", type = SMBPlayLogType.ERROR)
        }
    }

    /**
     * 预览流请求失败重试上报，`businessKey = app_preview_fail_retry`。
     */
    @JvmStatic
    fun reportFailRetry(metadata: Map<String, String>) {
        // app_preview_fail_retry is not in previewBusinessKeys, so it is only written to the local
        // log.
        reportPreviewMetric("app_preview_fail_retry", metadata)
    }

    @JvmStatic
    fun reportAddChannel(metadata: Map<String, String>) {
        reportPreviewMetric("app_preview_rightTop_add_channel", metadata)
    }

    @JvmStatic
    fun reportWindowSetAdd(metadata: Map<String, String>) {
        reportPreviewMetric("app_preview_window_set_add", metadata)
    }

    /**
     * 把 `dev_type` / `dev_sub_type` 两个 key 合并为单个 `device_type`
     * （用 [DeviceTypeCodes.combineTypeCode] 组合）。
     */
    private fun normalizeDeviceType(metadata: MutableMap<String, String>) {
        // For example, dev_type "5" with no dev_sub_type becomes combineTypeCode(5, 0); a value
        // that is not numeric also counts as 0, and if both keys are absent no device_type is
        // added.
        val rawType = metadata.remove("dev_type")
        val rawSub = metadata.remove("dev_sub_type")
        if (rawType == null && rawSub == null) return
        val typeInt = rawType?.toIntOrNull() ?: 0
        val subInt = rawSub?.toIntOrNull() ?: 0
        metadata["device_type"] = DeviceTypeCodes.combineTypeCode(typeInt, subInt).toString()
    }

    /**
     * 上报前统一 stream_type / network_type 的格式。stream_type 走 trim + uppercase；
     * network_type 走 `NetworkUtils2.normalizeNetworkType`。
     */
    private fun normalizeStreamAndNetwork(metadata: MutableMap<String, String>) {
        // Only keys that are already present are rewritten; a missing key is not added.
        metadata["stream_type"]?.let { metadata["stream_type"] = normalizeStreamType(it) }
        metadata["network_type"]?.let { metadata["network_type"] = normalizeNetworkType(it) }
    }

    /**
     * For example, " main " becomes "MAIN", and a null or whitespace-only value becomes "";
     * uppercase() does not depend on the device locale.
     */
    private fun normalizeStreamType(raw: String?): String {
        val trimmed = raw?.trim().orEmpty()
        if (trimmed.isEmpty()) return ""
        return trimmed.uppercase()
    }

    /** 清空 requestId */
    @JvmStatic
    fun clearRequestId() {
        // Only the multi-window id is reset, and the next ensureRequestId generates a new one; the
        // per-device preview and playback ids are left as they are.
        synchronized(lock) {
            requestId = ""
        }
    }

    /**
     * For example, text "start", tag "app_preview" and logTag "win1" at DEBUG give
     * "[app_preview][win1]start" under the "SMBPlay" tag.
     */
    private fun logMessage(message: String, tag: String, logTag: String?, type: SMBPlayLogType) {
        val suffix = if (!logTag.isNullOrEmpty()) "[$logTag]" else ""
        val logMessage = "[$tag]$suffix$message"

        when (type) {
            SMBPlayLogType.DEBUG -> SdkLogger.getInstance().debug("SMBPlay", logMessage)
            SMBPlayLogType.INFO -> SdkLogger.getInstance().info("SMBPlay", logMessage)
            SMBPlayLogType.WARN -> SdkLogger.getInstance().warn("SMBPlay", logMessage)
            SMBPlayLogType.ERROR -> SdkLogger.getInstance().error("SMBPlay", logMessage)
        }
    }

    /**
     * Unlike reportPreviewMetric, nothing here catches exceptions other than the forward to the
     * bridge, and there is no empty-id check.
     */
    fun reportPlaybackMetric(
        businessKey: String,
        metadata: Map<String, String>
    ) {
        val fields = metadata.toMutableMap()
        normalizeStreamAndNetwork(fields)
        normalizeDeviceType(fields)
        val deviceId = fields["device_id"] ?: ""
        val channelId = fields["channel_id"] ?: ""
        // With no device_id and no channel_id the key is "_", so every such report shares one
        // cached id.
        val key = buildDeviceKey(deviceId, channelId)
        val playbackRequestId = synchronized(lock) {
            if (SMBPlayConstant.RecordBusiness.isRecordBusinessKey(businessKey)) {
                // A record start key stores a fresh id first, so the getOrPut below returns that
                // id instead of generating another.
                playbackRequestIds[key] = getAppBridge().generateRequestId(businessKey)
            }
            playbackRequestIds.getOrPut(key) { getAppBridge().generateRequestId(businessKey) }
        }

        val payload = LinkedHashMap<String, String>()
        payload["business_key"] = businessKey
        payload["request_id"] = playbackRequestId
        payload["time_stamp"] = System.currentTimeMillis().toString()
        payload.putAll(fields)
        SdkLogger.getInstance().logWithMetadata("app_playBack", payload)
        if (businessKey in recordBusinessKeys) {
            runCatching { getAppBridge().reportDefaultLog(businessKey, payload) }
        }
        // app_record_playback_result ends a playback flow, so its id is dropped and the next
        // record start builds a new one.
        if (businessKey == "app_record_playback_result" &&
            deviceId.isNotEmpty() &&
            channelId.isNotEmpty()
        ) {
            synchronized(lock) {
                playbackRequestIds.remove(key)
            }
        }
    }

    /**
     * Each item is copied before start_time is added, so the caller's maps stay unchanged, and an
     * empty list reports nothing.
     */
    fun retryPlaybackFailures(
        metadata: List<HashMap<String, String>>,
        startTime: Long
    ) {
        metadata.forEach { item ->
            val fields = item.toMutableMap()
            fields["start_time"] = startTime.toString()
            // app_playback_fail_retry is not in recordBusinessKeys, so these reports are only
            // written to the local log.
            reportPlaybackMetric("app_playback_fail_retry", fields)
        }
    }

}

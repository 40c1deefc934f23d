/*
 * Runs an image search in the cloud: it fetches upload credentials, uploads the image, submits a
 * detection query, then pulls results by token until the server reports progress 100.
 * startUploadAndDetect launches this chain in viewModelScope and keeps the Job, so a later start
 * or cancelPending cancels the earlier run; it can also wrap the chain in withTimeout.
 * runUploadAndDetectPipeline, startImageDetectWithTelemetry and pollImageDetectWithTelemetry call
 * one another in that order. Each non-exception failure exit sends a telemetry failure with the
 * run's requestId and elapsed time, then posts Failed through the subclass's postState. Network
 * calls switch to Dispatchers.IO, and state is posted back on the coroutine's own context.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.talberel.autonet.smbcommonandroid.bean.GetOssInfoParam
import com.talberel.autonet.smbcommonandroid.bean.PullImageDetectParam
import com.talberel.autonet.smbcommonandroid.bean.PullImageDetectResp
import com.talberel.autonet.smbcommonandroid.bean.QueryImageDetectParam
import com.talberel.base.business.BusinessException
import com.talberel.retrofitlib.api.DMSSErrorCode
import com.fendarel.RouterProviders
import com.ralrevel.bean.aisearch.AISearchImageDetectItem
import com.ralrevel.bean.aisearch.AISearchObjectInfo
import com.galtedex.core.base.BaseViewModel
import com.galtedex.protocol.projson.SmbCommonApiFacade
import app.ext.stringOf
import logger2.NorveBexLogger
import resources4.StringIds
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Subclasses supply postState, the one sink for Uploading, Done and Failed states; ossUploader
 * does the upload itself and returns the image URL, or null.
 */
abstract class AISearchActivityModel(
    protected val ossUploader: AiSearchUploader,
) : BaseViewModel() {

    /**
     * Job of the current search; the previous one is cancelled before a new one is stored here.
     */
    private var job: Job? = null

    protected abstract fun postState(state: AiSearchState)

    /**
     * Cancelling makes the running coroutine throw CancellationException at its next suspension;
     * the catch in startUploadAndDetect passes it to reportError, so no Failed state follows.
     */
    fun cancelPending() {
        job?.cancel()
        job = null
    }

    /**
     * Only BusinessException codes listed in DMSSErrorCode.displayableErrorCodes() show the
     * server's message. Every other exception, and a listed code with a null message, maps to the
     * generic unknown-error text.
     */
    private fun errorMessageOf(e: Exception): String {
        return when (e) {
            is BusinessException -> {
                if (e.errorCode in DMSSErrorCode.displayableErrorCodes()) {
                    e.errorMessage ?: stringOf(StringIds.unknownError)
                } else {
                    stringOf(StringIds.unknownError)
                }
            }

            else -> stringOf(StringIds.unknownError)
        }
    }

    /** 取消时不向 UI 抛错误态 */
    private fun reportError(e: Exception) {
        if (e is CancellationException) return
        postState(AiSearchState.Failed(errorMessageOf(e)))
    }

    /**
     * Pulls with the same token until progress reaches 100 or a pull fails. Every exit reports
     * telemetry before posting a terminal state. round counts every pull including the last, so
     * three pulls ending at 100 report pollCount = 3.
     */
    private suspend fun pollImageDetectWithTelemetry(
        deviceId: String,
        imageUrl: String,
        token: Int,
        requestId: String,
        sessionStartMs: Long,
        ossUploadDurationMs: Long,
        timingPage: String,
        queryParamJson: String,
        imageMeta: Triple<Long, Int, Int>?,
    ) {
        var round = 0
        // Holds the JSON of the latest pull so either terminal report can include it; the first
        // round overwrites the initial value before any report is made.
        var lastPullJson = "{}"

        while (true) {
            // A fresh request with the same token and device is built each round and serialized
            // before the call, so the reported JSON matches what was sent last.
            val pullParam = PullImageDetectParam().apply {
                this.token = token
                this.deviceId = deviceId
            }
            lastPullJson = AiSearchTimingReporter.toJson(pullParam)
            round++
            val pullResp =
                withContext(Dispatchers.IO) { SmbCommonApiFacade.pullImageDetect(pullParam) }
            // A null response or success == false ends polling at once with no retry, using the
            // server msg when present.
            if (pullResp == null || !pullResp.success) {
                val failJson = AiSearchTimingReporter.buildJson(
                    "queryImageDetect" to queryParamJson,
                    "pullImageDetect_last" to lastPullJson,
                )
                AiSearchTimingReporter.reportTargetImageFailure(
                    page = timingPage, deviceId = deviceId, requestId = requestId,
                    durationMs = AiSearchTimingReporter.elapsedSince(sessionStartMs),
                    ossUploadDurationMs = ossUploadDurationMs, respQueryToken = token,
                    requestParamsJson = failJson, pollCount = round,
                    errorMsg = pullResp?.msg ?: stringOf(StringIds.unknownError),
                    imageMeta = imageMeta,
                )
                postState(AiSearchState.Failed(pullResp?.msg ?: stringOf(StringIds.unknownError)))
                return
            }
            // Missing data or progress counts as 0, which keeps the loop pulling; for example,
            // progress 40, 80, then 100 means three pulls.
            val progress = pullResp.data?.progress ?: 0
            // Items are mapped every round but used only once progress reaches 100.
            val items = toDetectItems(pullResp.data?.objectInfos.orEmpty())
            if (progress >= 100) {
                val finalJson = AiSearchTimingReporter.buildJson(
                    "queryImageDetect" to queryParamJson,
                    "pullImageDetect_last" to lastPullJson,
                )
                val costMs = AiSearchTimingReporter.elapsedSince(sessionStartMs)
                // A finished detection with no objects is still reported and posted as a failure,
                // with the generic message.
                if (items.isNotEmpty()) {
                    AiSearchTimingReporter.reportTargetImageSuccess(
                        page = timingPage, deviceId = deviceId, requestId = requestId,
                        durationMs = costMs, ossUploadDurationMs = ossUploadDurationMs,
                        respQueryToken = token, requestParamsJson = finalJson, pollCount = round,
                        imageSizeBytes = imageMeta?.first, imageWidthPx = imageMeta?.second,
                        imageHeightPx = imageMeta?.third,
                    )
                    postState(AiSearchState.Done(imageUrl = imageUrl, token = token, objectInfos = items))
                } else {
                    AiSearchTimingReporter.reportTargetImageFailure(
                        page = timingPage, deviceId = deviceId, requestId = requestId,
                        durationMs = costMs, ossUploadDurationMs = ossUploadDurationMs,
                        respQueryToken = token, requestParamsJson = finalJson, pollCount = round,
                        errorMsg = stringOf(StringIds.unknownError), imageMeta = imageMeta,
                    )
                    postState(AiSearchState.Failed(stringOf(StringIds.unknownError)))
                }
                return
            }
        }
    }

    private suspend fun runUploadAndDetectPipeline(
        imageFile: File?,
        imageUriPath: String?,
        deviceId: String,
        detectObjectTypes: List<Int>?,
        requestId: String,
        sessionStartMs: Long,
        timingPage: String,
        imageMeta: Triple<Long, Int, Int>?,
    ) {
        // Uploading(0) is posted first, so the UI leaves its previous state before any network
        // call.
        postState(AiSearchState.Uploading(progress = 0))

        // A null OSS info response stops the run before upload, so its report carries no upload
        // duration and no token.
        val ossInfo = withContext(Dispatchers.IO) {
            SmbCommonApiFacade.getOssInfo(GetOssInfoParam())
        }
        if (ossInfo == null) {
            AiSearchTimingReporter.reportTargetImageFailure(
                page = timingPage, deviceId = deviceId, requestId = requestId,
                durationMs = AiSearchTimingReporter.elapsedSince(sessionStartMs),
                ossUploadDurationMs = null, respQueryToken = null,
                requestParamsJson = AiSearchTimingReporter.buildJson(
                    "getOssInfo" to AiSearchTimingReporter.toJson(GetOssInfoParam()),
                ),
                pollCount = 0, errorMsg = stringOf(StringIds.unknownError), imageMeta = imageMeta,
            )
            postState(AiSearchState.Failed(stringOf(StringIds.unknownError)))
            return
        }

        // Upload time is measured around the uploader call alone, separate from sessionStartMs,
        // which covers the whole run.
        val uploadStart = SystemClock.elapsedRealtime()
        val imageUrl = withContext(Dispatchers.IO) {
            ossUploader.uploadAndSearch(
                ossInfoResp = ossInfo,
                file = imageFile,
                uriOrPath = imageUriPath,
            )
        }
        val ossUploadDurationMs = SystemClock.elapsedRealtime() - uploadStart
        // When the uploader returns no URL, the failure report carries the measured upload
        // duration but no token.
        if (imageUrl == null) {
            AiSearchTimingReporter.reportTargetImageFailure(
                page = timingPage, deviceId = deviceId, requestId = requestId,
                durationMs = AiSearchTimingReporter.elapsedSince(sessionStartMs),
                ossUploadDurationMs = ossUploadDurationMs, respQueryToken = null,
                requestParamsJson = AiSearchTimingReporter.buildJson(
                    "getOssInfo" to AiSearchTimingReporter.toJson(GetOssInfoParam()),
                ),
                pollCount = 0, errorMsg = stringOf(StringIds.unknownError), imageMeta = imageMeta,
            )
            postState(AiSearchState.Failed(stringOf(StringIds.unknownError)))
            return
        }

        NorveBexLogger.d("V2.5.0", "imageUrl = $imageUrl")

        startImageDetectWithTelemetry(
            deviceId = deviceId,
            path = imageUrl,
            detectObjectTypes = detectObjectTypes,
            requestId = requestId,
            sessionStartMs = sessionStartMs,
            ossUploadDurationMs = ossUploadDurationMs,
            timingPage = timingPage,
            imageMeta = imageMeta,
        )
    }

    private suspend fun startImageDetectWithTelemetry(
        deviceId: String,
        path: String,
        detectObjectTypes: List<Int>?,
        requestId: String,
        sessionStartMs: Long,
        ossUploadDurationMs: Long,
        timingPage: String,
        imageMeta: Triple<Long, Int, Int>?,
    ) {
        // A null or empty type list falls back to 1 through 6; for example, emptyList() sends [1,
        // 2, 3, 4, 5, 6].
        val types = detectObjectTypes?.takeIf { it.isNotEmpty() } ?: listOf(1, 2, 3, 4, 5, 6)
        val queryParam = QueryImageDetectParam().apply {
            this.deviceId = deviceId
            imageType = 1
            imageInfos = mutableListOf(
                QueryImageDetectParam.ImageInfosBean().apply {
                    // Takes the next value of the companion counter, so the first query in the
                    // process sends 0.
                    bigPicID = bigPicIdSeq++
                    urlInfo = QueryImageDetectParam.UrlInfoBean().apply {
                        this.path = path
                    }
                    region = emptyList()
                },
            )
            this.detectObjectTypes = types.toMutableList()
        }
        // The query is serialized once here and passed down, so poll-time reports include it.
        val queryParamJson = AiSearchTimingReporter.toJson(queryParam)
        val resp = withContext(Dispatchers.IO) {
            SmbCommonApiFacade.queryImageDetect(queryParam)
        }
        if (resp == null || !resp.success) {
            AiSearchTimingReporter.reportTargetImageFailure(
                page = timingPage, deviceId = deviceId, requestId = requestId,
                durationMs = AiSearchTimingReporter.elapsedSince(sessionStartMs),
                ossUploadDurationMs = ossUploadDurationMs, respQueryToken = null,
                requestParamsJson = AiSearchTimingReporter.buildJson("queryImageDetect" to queryParamJson),
                pollCount = 0, errorMsg = resp?.msg ?: stringOf(StringIds.unknownError),
                imageMeta = imageMeta,
            )
            postState(AiSearchState.Failed(resp?.msg ?: stringOf(StringIds.unknownError)))
            return
        }
        // A successful response without data or token falls back to token 0, and polling goes
        // ahead with it.
        val token = resp.data?.token ?: 0

        pollImageDetectWithTelemetry(
            deviceId = deviceId,
            imageUrl = path,
            token = token,
            requestId = requestId,
            sessionStartMs = sessionStartMs,
            ossUploadDurationMs = ossUploadDurationMs,
            timingPage = timingPage,
            queryParamJson = queryParamJson,
            imageMeta = imageMeta,
        )
    }

    /**
     * Maps server objects to UI items. Null ids and object types become 0, a null bounding box
     * becomes an empty list, and a null objectInfo stays null.
     */
    private fun toDetectItems(
        infos: List<PullImageDetectResp.DataBean.ObjectInfosBean>,
    ): List<AISearchImageDetectItem> {
        return infos.map { bean ->
            AISearchImageDetectItem(
                smallPicID = bean.smallPicID ?: 0,
                bigPicID = bean.bigPicID ?: 0,
                objectInfo = bean.objectInfo?.let { obj ->
                    AISearchObjectInfo(
                        objectType = obj.objectType ?: 0,
                        boundingBox = obj.boundingBox.orEmpty(),
                    )
                },
            )
        }
    }

    /**
     * 上传 + 云端检测。
     */
    fun startUploadAndDetect(
        file: File?,
        imageUriPath: String?,
        deviceId: String,
        detectObjectTypes: List<Int>? = null,
        timeoutMs: Long = 0L,
        timeoutErrorMessage: String? = null,
        timingPage: String = "ai_search_result",
    ) {
        // Any earlier search is cancelled first, even when this call is rejected just below.
        cancelPending()
        RouterProviders.getLoginProvider().getUserId()
        // An image source is required: a null file together with a null or blank path posts Failed
        // at once, with no telemetry, since no requestId or session start exists yet.
        if (file == null && imageUriPath.isNullOrBlank()) {
            postState(AiSearchState.Failed(stringOf(StringIds.unknownError)))
            return
        }
        job = viewModelScope.launch(exceptionHandler) {
            // requestId, start time and image metadata are fixed once per run and shared by every
            // report that run makes.
            val requestId = AiSearchTimingReporter.newRequestId()
            val sessionStartMs = SystemClock.elapsedRealtime()
            val imageMeta = AiSearchTimingReporter.resolveImageMeta(file, imageUriPath)

            try {
                // A timeoutMs of 0 or less runs with no time limit.
                if (timeoutMs > 0) {
                    withTimeout(timeoutMs) {
                        runUploadAndDetectPipeline(
                            imageFile = file,
                            imageUriPath = imageUriPath,
                            deviceId = deviceId,
                            detectObjectTypes = detectObjectTypes,
                            requestId = requestId,
                            sessionStartMs = sessionStartMs,
                            timingPage = timingPage,
                            imageMeta = imageMeta,
                        )
                    }
                } else {
                    runUploadAndDetectPipeline(
                        imageFile = file,
                        imageUriPath = imageUriPath,
                        deviceId = deviceId,
                        detectObjectTypes = detectObjectTypes,
                        requestId = requestId,
                        sessionStartMs = sessionStartMs,
                        timingPage = timingPage,
                        imageMeta = imageMeta,
                    )
                }
            } catch (e: Exception) {
                // TimeoutCancellationException is a CancellationException, so it must be handled
                // before reportError, which would otherwise drop it silently. A timeout reports
                // empty request JSON with no upload duration or token, and posts
                // timeoutErrorMessage or the generic text.
                if (e is TimeoutCancellationException) {
                    AiSearchTimingReporter.reportTargetImageFailure(
                        page = timingPage, deviceId = deviceId, requestId = requestId,
                        durationMs = AiSearchTimingReporter.elapsedSince(sessionStartMs),
                        ossUploadDurationMs = null, respQueryToken = null, requestParamsJson = "{}",
                        pollCount = 0,
                        errorMsg = timeoutErrorMessage ?: stringOf(StringIds.unknownError),
                        imageMeta = imageMeta,
                    )
                    postState(
                        AiSearchState.Failed(
                            timeoutErrorMessage ?: stringOf(StringIds.unknownError)
                        ),
                    )
                    return@launch
                }
                // Plain cancellation ends here with no state posted; other exceptions become
                // Failed via errorMessageOf, with no telemetry report.
                reportError(e)
            }
        }
    }

    companion object {
        /**
         * Companion state, so one counter is shared by every instance of every subclass; it
         * increments once per detection query and is never reset.
         */
        private var bigPicIdSeq = 0
    }
}

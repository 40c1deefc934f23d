/*
 * Wraps the shared upload-and-detect flow of AISearchActivityModel for the photo screen.
 * uploadImage starts a run with a 120-second timeout, and the base class reports progress through
 * postState. Each report is mapped one-to-one onto a UiState held in a StateFlow for the UI to
 * observe. reset calls cancelPending and then returns the state to Idle, and onCleared also sets
 * Idle.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import com.ralrevel.bean.aisearch.AISearchImageDetectItem
import com.galtedex.core.utils.AppGlobals
import ext.getString
import resources4.StringIds
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 文件功能：AI 搜索 - 图片模式 ViewModel
 *
 * - 继承 AISearchActivityModel，复用通用上传/检测逻辑
 * - 输出 UI 状态：Uploading / Detecting / Done / Error / Idle
 */
class AIImageSearchTakePhotoViewModel(
    ossUploader: AiSearchUploader = OssUploaderImpl(AppGlobals.getApplication())
) : AISearchActivityModel(ossUploader) {

    /**
     * Timeout in milliseconds (120 000 ms, i.e. 120 seconds) passed to every run that uploadImage
     * starts.
     */
    private val timeoutMs: Long = 120_000

    // For UI state
    private val _state = MutableStateFlow<UiState>(UiState.Idle)
    val state: StateFlow<UiState> = _state.asStateFlow()

    /**
     * Detecting and Done carry the token from the base state, and Done also carries the image URL
     * and the detected object list.
     */
    sealed class UiState {
        object Idle : UiState()
        data class Uploading(val progress: Int = 0) : UiState()
        data class Detecting(val progress: Int, val token: Int) : UiState()
        data class Done(
            val imageUrl: String,
            val token: Int,
            val objectInfos: List<AISearchImageDetectItem>
        ) : UiState()
        data class Error(val message: String) : UiState()
    }

    // For flow event
    private val _events = MutableSharedFlow<String>()
    val events: SharedFlow<String> = _events.asSharedFlow()

    /**
     * 上传图片并进入 AISearch 流程
     */
    fun uploadImage(file: File?, objPath: String?, deviceId: String) {
        // The timeout text is read from string resources on each call and becomes the error
        // message if the run times out.
        val title = StringIds.timeoutTitle.getString()
        startUploadAndDetect(file, objPath, deviceId, timeoutMs = timeoutMs, timeoutErrorMessage = title)
    }

    override fun onCleared() {
        super.onCleared()
        _state.value = UiState.Idle
    }

    override fun postState(state: AiSearchState) {
        // Exhaustive mapping: Failed becomes Error with the same message, and every other case
        // keeps its progress, token, URL and objects unchanged.
        _state.value = when (state) {
            is AiSearchState.Idle -> UiState.Idle
            is AiSearchState.Uploading -> UiState.Uploading(state.progress)
            is AiSearchState.Detecting -> UiState.Detecting(state.progress, state.token)
            is AiSearchState.Done -> UiState.Done(state.imageUrl, state.token, state.objectInfos)
            is AiSearchState.Failed -> UiState.Error(state.message)
        }
    }

    fun reset() {
        cancelPending()
        _state.value = UiState.Idle
    }
}

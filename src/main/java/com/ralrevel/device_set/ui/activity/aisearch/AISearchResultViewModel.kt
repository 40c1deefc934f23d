/*
 * Runs the AI search result screen. It keeps one SearchState in a StateFlow, takes user actions
 * through handleIntent and the public setters, and sends one-off effects such as toasts through a
 * shared flow. A text or image search first starts a server search on the IO dispatcher and keeps
 * the returned token. It then pulls results every 800 ms and appends each batch to the state until
 * progress reaches 100, when it stops the search on the server and shows either the list or an
 * EMPTY error. Starting a new search, losing the network or cancelling ends the earlier job of
 * that kind and sends a server stop for any stored token. A history image is first uploaded and
 * detected through the base class, and its postState callback stores the detected object and runs
 * the image search on it.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.ext.getString
import com.talberel.autonet.smbcommonandroid.bean.PullImageSearchParam
import com.talberel.autonet.smbcommonandroid.bean.PullImageSearchResp
import com.talberel.autonet.smbcommonandroid.bean.PullTextSearchParam
import com.talberel.autonet.smbcommonandroid.bean.PullTextSearchResp
import com.talberel.autonet.smbcommonandroid.bean.QueryImageSearchParam
import com.talberel.autonet.smbcommonandroid.bean.QueryTextSearchParam
import com.talberel.autonet.smbcommonandroid.bean.StopImageSearchParam
import com.talberel.autonet.smbcommonandroid.bean.StopTextSearchParam
import com.galtedex.protocol.projson.SmbCommonApiFacade
import com.talberel.base.business.BusinessException
import com.talberel.retrofitlib.api.DMSSErrorCode
import com.ralrevel.bean.aisearch.AISearchImageDetectItem
import com.ralrevel.bean.aisearch.SearchResultItem
import resources4.StringIds
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Network calls go through withContext(Dispatchers.IO), while the code after them runs back on
 * viewModelScope's main dispatcher. So the job, token and state fields are read and written there,
 * except for whatever calls postState.
 */
class AISearchResultViewModel(ossUploader: AiSearchUploader, private val app : Application) : AISearchActivityModel(ossUploader) {


    /**
     * EMPTY is set only when a search finishes with no results. NETWORK comes from
     * showNetworkError or from a BusinessException with code "15". SERVER covers failed starts and
     * pulls, timeouts, upload failures and other exceptions.
     */
    enum class ErrorType {
        NONE,
        NETWORK,
        SERVER,
        EMPTY
    }

    /**
     * Every change is a copy assigned to mutableState.value. StateFlow conflates by equality, so
     * assigning a copy equal to the current state emits nothing. extraAISearchImageDetectItem is
     * set only by postState after a detect finishes, and from then on it takes precedence over the
     * image carried by an intent.
     */
    data class SearchState(
        val searchType: AISearchResultActivity.Companion.SearchType = AISearchResultActivity.Companion.SearchType.TEXT,
        val searchText: String = "",
        val searchImages: List<AISearchImageDetectItem> = emptyList(),
        val searchImageDisplayUrls: List<String> = emptyList(),
        val selectedImageIndex: Int = 0,
        val deviceId: String = "",
        val isLoading: Boolean = false,
        val searchProgress: Int = 0,
        val searchResults: List<SearchResultItem> = emptyList(),
        val errorType: ErrorType = ErrorType.NONE,
        val errorMessage: String? = null,
        val isLargeCardMode: Boolean = true,
        val searchStartTimeMillis: Long = 0L,
        val searchEndTimeMillis: Long = 0L,
        val channelIds: List<String> = emptyList(),
        val textSimilarity: Int = 80,
        val imageSimilarity: Int = 80,
        val isHistory: Boolean = false,
        val extraAISearchImageDetectItem: AISearchImageDetectItem? = null
    )

    /**
     * The image in PerformImageSearch is used only when no detected item is stored and the screen
     * is not showing a history entry.
     */
    sealed class SearchIntent {
        data class SwitchSearchType(val type: AISearchResultActivity.Companion.SearchType) : SearchIntent()
        data class PerformTextSearch(val text: String) : SearchIntent()
        data class PerformImageSearch(val image: AISearchImageDetectItem) : SearchIntent()
        data class UpdateSearchProgress(val progress: Int) : SearchIntent()
        object ResetError : SearchIntent()
    }

    sealed class UiEffect {
        object NavigateBack : UiEffect()
        object ResetEffect : UiEffect()
        data class ShowToast(val message: String) : UiEffect()
        object ClearEffect : UiEffect()
    }

    private val mutableState = MutableStateFlow(SearchState())
    private val uiState: StateFlow<SearchState> = mutableState.asStateFlow()
    /**
     * This has no replay and no buffer. emit suspends until the current collectors take the value,
     * and an effect emitted while nothing collects is dropped. It is internal, so other code in
     * the module can emit on it too.
     */
    internal val effectChannel = MutableSharedFlow<UiEffect>()
    private val effects: SharedFlow<UiEffect> = effectChannel.asSharedFlow()

    /**
     * The running text search coroutine. It is cancelled and replaced on each new text search.
     */
    private var textSearchJob: Job? = null
    /**
     * Set only after the server accepts a text search, so non-null means a server stop can still
     * be sent. It is cleared by the job's finally block and by cancelTextSearch.
     */
    private var textSearchToken: Int? = null
    /**
     * Filled from SearchStart.Data, where startTextSearch puts the device id.
     * stopTextSearchIfNeeded sends it as the stop's device id and skips the stop when it is null
     * or blank.
     */
    private var textCacheKey: String? = null

    private var imageSearchJob: Job? = null
    /**
     * Set after a successful image start. It is cleared when polling ends or fails, and on cancel
     * or timeout, where it names the search to stop on the server.
     */
    private var imageSearchToken: Int? = null
    /**
     * Holds the device id that startImageSearch put in SearchStart.Data. It is both the target of
     * the image stop and the key under which finished image results go into SearchResultCache.
     */
    private var imageCacheKey: String? = null

    /**
     * Two minutes for the whole search: the start call, every pull and every 800 ms pause run
     * inside one withTimeout.
     */
    private val timeoutMillis = 120_000L

    fun getEffects(): SharedFlow<UiEffect> = effects

    fun getUiState(): StateFlow<SearchState> = uiState

    fun cancelAllSearches() {
        // cancelPending belongs to the base class. The next two cancel the local jobs and send
        // server stops for any stored tokens.
        cancelPending()
        cancelTextSearch()
        cancelOngoingImageSearch()
    }

    fun handleIntent(intent: SearchIntent) {
        when (intent) {
            is SearchIntent.SwitchSearchType -> setSearchType(intent.type)
            is SearchIntent.PerformTextSearch -> performTextSearch(intent.text)
            is SearchIntent.PerformImageSearch -> {
                // A detected item stored by postState wins over the intent's image. This is why
                // the call postState makes back into this method searches the detected object.
                val item = mutableState.value.extraAISearchImageDetectItem
                if (item != null) {
                    performImageSearch(item)
                } else {
                    val isHistory = mutableState.value.isHistory
                    val displayUrls = mutableState.value.searchImageDisplayUrls
                    // For a history entry, the saved picture at the first display url is uploaded
                    // and detected again. The search itself starts later, when postState receives
                    // Done.
                    if (isHistory) {
                        if (!isNetworkAvailable()) {
                            showNetworkError()
                            return
                        }
                        // first() throws NoSuchElementException when searchImages or the display
                        // urls are empty, so a history entry needs at least one image and one url.
                        val searchImageDetectItem = mutableState.value.searchImages.first()
                        val localStorageUrl = displayUrls.first()
                        val file = File(localStorageUrl)
                        val deviceId = mutableState.value.deviceId
                        val type = searchImageDetectItem.objectInfo?.objectType
                        // A null object type gives an empty type list, not a list holding null.
                        val types = listOfNotNull(type)
                        startUploadAndDetect(file,localStorageUrl,deviceId,types)

                    } else {
                        performImageSearch(intent.image)
                    }

                }

            }
            is SearchIntent.UpdateSearchProgress -> updateSearchProgress(intent.progress)
            is SearchIntent.ResetError -> resetError()
        }
    }

    /**
     * 设置搜索参数，供Activity调用
     */
    fun setSearchParams(
        searchType: AISearchResultActivity.Companion.SearchType,
        searchText: String,
        searchImages: List<AISearchImageDetectItem>,
        selectedImageIndex: Int,
        deviceId: String,
        imageDisplayUrls: List<String>?,
        isHistory: Boolean
    ) {
        // When no display urls are given, one empty string per image keeps the two lists
        // index-aligned; three images give three empty urls.
        mutableState.value = mutableState.value.copy(
            searchType = searchType,
            searchText = searchText,
            searchImages = searchImages,
            selectedImageIndex = selectedImageIndex,
            deviceId = deviceId,
            searchImageDisplayUrls = imageDisplayUrls ?: searchImages.map { "" },
            isHistory = isHistory
        )
    }

    fun navigateBack() {
        // emit is a suspend call, so it needs a coroutine. With no collector attached, the
        // NavigateBack effect is lost.
        viewModelScope.launch {
            effectChannel.emit(UiEffect.NavigateBack)
        }
    }

    /**
     * 切换搜索类型
     */
    private fun setSearchType(searchType: AISearchResultActivity.Companion.SearchType) {
        mutableState.value = mutableState.value.copy(
            searchType = searchType
        )
    }

    /**
     * 设置搜索时间范围
     */
    fun setSearchTimeRange(startTimeMillis: Long, endTimeMillis: Long) {
        mutableState.value = mutableState.value.copy(
            searchStartTimeMillis = startTimeMillis,
            searchEndTimeMillis = endTimeMillis
        )
    }

    /**
     * 设置卡片模式
     */
    fun setLargeCardMode(isLargeMode: Boolean) {
        mutableState.value = mutableState.value.copy(
            isLargeCardMode = isLargeMode
        )
    }

    fun setChannelIds(channelIds: List<String>) {
        mutableState.value = mutableState.value.copy(
            channelIds = channelIds
        )
    }

    /**
     * 更新搜索配置（通道、相似度）
     */
    fun updateSearchConfig(channelIds: List<String>, textSimilarity: Int, imageSimilarity: Int) {
        // Both thresholds are clamped to 0..100, so 150 becomes 100 and -5 becomes 0. Channel ids
        // are stored as given and pruned only when a search starts.
        mutableState.value = mutableState.value.copy(
            channelIds = channelIds,
            textSimilarity = textSimilarity.coerceIn(0, 100),
            imageSimilarity = imageSimilarity.coerceIn(0, 100)
        )
    }

    /**
     * 选择图片搜索
     */
    fun selectImage(index: Int) {
        // Out-of-range indexes leave the selection unchanged. With an empty image list, no index
        // is accepted.
        if (index < 0 || index >= mutableState.value.searchImages.size) return
        mutableState.value = mutableState.value.copy(
            selectedImageIndex = index
        )
    }

    /**
     * 执行文本搜索
     */
    private fun performTextSearch(text: String) {
        // Blank text returns at once and does not clear an earlier error or results.
        if (text.isBlank()) return
        // Without a network, showNetworkError cancels both the text and the image search and shows
        // NETWORK.
        if (!isNetworkAvailable()) {
            showNetworkError()
            return
        }
        // The old job stops at its next suspension point, and a stop is sent for its stored token
        // before the new state is written.
        cancelTextSearch()
        val deviceId = mutableState.value.deviceId
        // Channel ids are pruned to those the device allows. The pruned list is written back, so
        // the screen shows the same list that is sent.
        val channelIds = getEligibleChannelIds()
        if (channelIds != mutableState.value.channelIds) {
            mutableState.value = mutableState.value.copy(
                channelIds = channelIds
            )
        }
        mutableState.value = mutableState.value.copy(
            searchText = text,
            isLoading = true,
            searchProgress = 0,
            searchResults = emptyList(),
            errorType = ErrorType.NONE,
            errorMessage = null
        )
        // The job lives in viewModelScope, so clearing the ViewModel cancels it.
        textSearchJob = viewModelScope.launch(exceptionHandler) {
            try {
                withTimeout(timeoutMillis) {
                    performTextSearchRequest(deviceId, text, channelIds)
                }
            } catch (e: TimeoutCancellationException) {
                stopTextSearchIfNeeded()
                mutableState.value = mutableState.value.copy(
                    isLoading = false,
                    errorType = ErrorType.SERVER,
                    errorMessage = StringIds.genericErrorText.getString()
                )
            } catch (e: Exception) {
                reportError(e)
            } finally {
                // The token is dropped however the job ends, so a later cancel sends no stop for a
                // search that has already ended.
                textSearchToken = null
                textCacheKey = null
            }
        }
    }

    /**
     * 执行图片搜索
     */
    private fun performImageSearch(selectedImage: AISearchImageDetectItem) {
        // Unlike the text search, there is no blank or network check here, and loading is set only
        // once the server accepts the start.
        val deviceId = mutableState.value.deviceId
        val channelIds = getEligibleChannelIds()
        if (channelIds != mutableState.value.channelIds) {
            mutableState.value = mutableState.value.copy(
                channelIds = channelIds
            )
        }
        // The earlier image search is cancelled and stopped on the server before the new job is
        // stored.
        cancelOngoingImageSearch()
        imageSearchJob = viewModelScope.launch(exceptionHandler) {
            try {
                withTimeout(timeoutMillis) {
                    performImageSearchRequest(channelIds, deviceId, selectedImage)
                }
            } catch (e: TimeoutCancellationException) {
                // On timeout, any stored image token gets a server stop, then a generic server
                // error is shown.
                stopImageSearchIfNeeded()
                mutableState.value = mutableState.value.copy(
                    isLoading = false,
                    errorType = ErrorType.SERVER,
                    errorMessage = StringIds.genericErrorText.getString()
                )
            } catch (e: Exception) {
                reportError(e)
            }
        }
    }

    /**
     * 更新搜索进度
     */
    private fun updateSearchProgress(progress: Int) {
        // The value is clamped to 0..100, so 130 shows as 100.
        mutableState.value = mutableState.value.copy(
            searchProgress = progress.coerceIn(0, 100)
        )
    }

    private fun showNetworkError() {
        // Both kinds of search are cancelled, so a network loss seen in one flow also stops the
        // other.
        cancelTextSearch()
        cancelOngoingImageSearch()
        mutableState.value = mutableState.value.copy(
            isLoading = false,
            searchProgress = 0,
            searchResults = emptyList(),
            errorType = ErrorType.NETWORK,
            errorMessage = null
        )
    }

    /**
     * Public. It cancels only the text search, so an image search keeps running.
     */
    fun showServerError() {
        cancelTextSearch()
        mutableState.value = mutableState.value.copy(
            isLoading = false,
            searchProgress = 0,
            searchResults = emptyList(),
            errorType = ErrorType.SERVER,
            errorMessage = StringIds.serverErrorText.getString()
        )
    }

    private fun resetError() {
        // Only the error fields are cleared; results, progress and loading stay as they are.
        mutableState.value = mutableState.value.copy(
            errorType = ErrorType.NONE,
            errorMessage = null
        )
    }

    /**
     * Runs inside the job's withTimeout. The token is stored before polling begins, so a cancel or
     * a timeout during polling can stop the search on the server.
     */
    private suspend fun performTextSearchRequest(
        deviceId: String,
        text: String,
        channelIds: List<String>
    ) {
        try {
            // The time strings are taken once, from the range set at this moment; see
            // getDateRange.
            val (startTime, endTime) = getDateRange()
            // The threshold is read at start, so a config change made during a running search does
            // not affect it.
            val similarity = mutableState.value.textSimilarity
            val startResp = withContext(Dispatchers.IO) {
                startTextSearch(deviceId, text, channelIds, similarity, startTime, endTime)
            }
            val token = startResp?.data?.token
            val cacheKey = startResp?.data?.cacheKey
            // A failed start shows a server error and a toast; no token is stored, so no server
            // stop is sent later.
            if (startResp == null || !startResp.success || token == null) {
                val message = startResp?.msg ?: StringIds.genericErrorText.getString()
                mutableState.value = mutableState.value.copy(
                    isLoading = false,
                    errorType = ErrorType.SERVER,
                    errorMessage = message
                )
                effectChannel.emit(UiEffect.ShowToast(message))
                return
            }
            textSearchToken = token
            textCacheKey = cacheKey
            mutableState.value = mutableState.value.copy(
                isLoading = true,
                searchProgress = 0,
                searchResults = emptyList()
            )
            pollTextSearchResults(deviceId, token)
        } catch (e: Exception) {
            // reportError ignores cancellation, so a cancelled search leaves the state as it was.
            reportError(e)
        }
    }

    private suspend fun performImageSearchRequest(
        channelIds: List<String>,
        deviceId: String,
        selectedImage: AISearchImageDetectItem
    ) {
        try {
            // Same steps as the text request, except that the time range is taken inside
            // startImageSearch.
            val similarity = mutableState.value.imageSimilarity
            val startResp = withContext(Dispatchers.IO) {
                startImageSearch(
                    deviceId,
                    channelIds,
                    similarity,
                    selectedImage.objectInfo?.objectType,
                    selectedImage.smallPicID
                )
            }
            val token = startResp?.data?.token
            val cacheKey = startResp?.data?.cacheKey
            if (startResp == null || !startResp.success || token == null) {
                val message = startResp?.msg ?: StringIds.genericErrorText.getString()
                mutableState.value = mutableState.value.copy(
                    errorType = ErrorType.SERVER,
                    errorMessage = message
                )
                effectChannel.emit(UiEffect.ShowToast(message))
                return
            }
            imageSearchToken = token
            imageCacheKey = cacheKey
            mutableState.value = mutableState.value.copy(
                isLoading = true,
                searchProgress = 0,
                searchResults = emptyList()
            )
            // The cache key is passed on so that finished results can be cached under it.
            pollImageSearchResults(deviceId, token, cacheKey ?: "")
        } catch (e: Exception) {
            reportError(e)
        }
    }

    /**
     * Pulls until the server reports progress 100 and appends each batch to one list, so every
     * update shows all results so far. For example, a pull returning progress 40 with 3 items,
     * then one returning 100 with 2 items, shows 3 results at 40% and 5 at the end.
     */
    private suspend fun pollTextSearchResults(deviceId: String, token: Int) {
        val results = mutableListOf<SearchResultItem>()
        var progress = 0
        while (true) {
            val param = PullTextSearchParam()
            param.deviceId = deviceId
            param.token = token
            val resultResp: PullTextSearchResp? = withContext(Dispatchers.IO) {
                pullTextSearch(param)
            }
            // A null or failed pull stops the server search, shows the server message (or the
            // generic text) with a toast, and ends with the partial results still shown.
            if (resultResp == null || !resultResp.success) {
                withContext(Dispatchers.IO) {
                    cancelTextSearchOnServer(deviceId, token)
                }
                val message = resultResp?.msg ?: StringIds.genericErrorText.getString()
                mutableState.value = mutableState.value.copy(
                    isLoading = false,
                    errorType = ErrorType.SERVER,
                    errorMessage = message
                )
                effectChannel.emit(UiEffect.ShowToast(message))
                return
            }
            // A missing progress counts as 0, so a reply without progress keeps the loop going
            // until the two-minute timeout.
            progress = resultResp.data?.progress ?: 0
            // Null entries and null fields are not skipped; they become items filled with empty
            // strings and 0.
            resultResp.data?.resultInfos.orEmpty().forEach { item ->
                results.add(
                    SearchResultItem(
                        channelId = item?.channelId ?: "",
                        deviceId = item?.deviceId ?: "",
                        timeRealUTC = item?.timeRealUTC ?: "",
                        time = item?.time ?: "",
                        similarity = item?.similarity ?: 0,
                        eventUUIDstr = item?.eventUUIDstr ?: "",
                        objectInfo = SearchResultItem.ObjectInfo(
                            objectType = item?.objectInfo?.objectType ?: 0,
                            objectUrl = item?.objectInfo?.objectUrl ?: ""
                        )
                    )
                )
            }
            // At 100 the same stop request closes the server search, and the loop exits before the
            // intermediate update.
            if (progress >= 100) {
                withContext(Dispatchers.IO) {
                    finishTextSearchRequest(deviceId, token)
                }
                break
            }
            // The update here only runs below 100, so isLoading stays true while polling.
            mutableState.value = mutableState.value.copy(
                isLoading = progress < 100,
                searchProgress = progress.coerceIn(0, 100),
                searchResults = results.toList()
            )
            // The pause between pulls is also a suspension point, where a cancelled job stops.
            delay(800L)
        }
        // A finished search with no results is shown as EMPTY with the generic text, not as NONE.
        mutableState.value = mutableState.value.copy(
            isLoading = false,
            searchProgress = 100,
            searchResults = results.toList(),
            errorType = if (results.isEmpty()) ErrorType.EMPTY else ErrorType.NONE,
            errorMessage = if (results.isEmpty()) StringIds.genericErrorText.getString() else null
        )
    }

    /**
     * Same loop as the text poll. It also clears the image token itself and, on success, caches
     * the results. A failed pull here shows no toast.
     */
    private suspend fun pollImageSearchResults(deviceId: String, token: Int, cacheKey: String) {
        val results = mutableListOf<SearchResultItem>()
        while (true) {
            val param = PullImageSearchParam()
            param.deviceId = deviceId
            param.token = token
            val resultResp: PullImageSearchResp? = withContext(Dispatchers.IO) {
                pullImageSearch(param)
            }
            if (resultResp == null || !resultResp.success) {
                withContext(Dispatchers.IO) {
                    cancelImageSearchOnServer(deviceId, token)
                }
                // The image job has no finally block, so the token is cleared here. This keeps a
                // later cancel from sending a second stop.
                imageSearchToken = null
                imageCacheKey = null
                mutableState.value = mutableState.value.copy(
                    isLoading = false,
                    errorType = ErrorType.SERVER,
                    errorMessage = resultResp?.msg ?: StringIds.genericErrorText.getString()
                )
                return
            }
            val progress = resultResp.data?.progress ?: 0
            resultResp.data?.resultInfos.orEmpty().forEach { item ->
                results.add(
                    SearchResultItem(
                        channelId = item?.channelId ?: "",
                        deviceId = item?.deviceId ?: "",
                        timeRealUTC = item?.timeRealUTC ?: "",
                        time = item?.time ?: "",
                        similarity = item?.similarity ?: 0,
                        eventUUIDstr = item?.eventUUIDstr ?: "",
                        objectInfo = SearchResultItem.ObjectInfo(
                            objectType = item?.objectInfo?.objectType ?: 0,
                            objectUrl = item?.objectInfo?.objectUrl ?: ""
                        )
                    )
                )
            }
            if (progress >= 100) {
                withContext(Dispatchers.IO) {
                    finishImageSearchRequest(deviceId, token)
                }
                break
            }
            mutableState.value = mutableState.value.copy(
                isLoading = true,
                searchProgress = progress.coerceIn(0, 100),
                searchResults = results.toList()
            )
            delay(800L)
        }
        imageSearchToken = null
        imageCacheKey = null
        // Only non-empty results are cached, under the key that startImageSearch set from the
        // device id.
        if (results.isNotEmpty()) {
            SearchResultCache.putResultItems(cacheKey, results.toList())
        }
        mutableState.value = mutableState.value.copy(
            isLoading = false,
            searchProgress = 100,
            searchResults = results.toList(),
            errorType = if (results.isEmpty()) ErrorType.EMPTY else ErrorType.NONE,
            errorMessage = if (results.isEmpty()) StringIds.genericErrorText.getString() else null
        )
    }

    private fun cancelOngoingImageSearch() {
        // The token is read before it is cleared. The stop runs in its own IO coroutine, so
        // cancelling the search job does not cancel the stop.
        imageSearchJob?.cancel()
        imageSearchJob = null
        val token = imageSearchToken
        val cacheKey = imageCacheKey
        if (token != null && cacheKey != null && cacheKey.isNotBlank()) {
            viewModelScope.launch(Dispatchers.IO) {
                stopImageSearch(cacheKey, token)
            }
        }
        imageSearchToken = null
        imageCacheKey = null
    }

    private fun stopImageSearchIfNeeded() {
        // Used on timeout, when the job is already ending, so only the server stop and the
        // clearing are needed.
        val token = imageSearchToken
        val cacheKey = imageCacheKey
        if (token != null && cacheKey != null && cacheKey.isNotBlank()) {
            viewModelScope.launch(Dispatchers.IO) {
                stopImageSearch(cacheKey, token)
            }
        }
        imageSearchToken = null
        imageCacheKey = null
    }

    /**
     * Keeps only the stored ids that the device lists as eligible for AI search, and logs when any
     * are removed. For example, [1, 2, 5] with eligible [1, 5] gives [1, 5]. With a blank device
     * id or an unknown device, the stored list is returned unchanged.
     */
    private fun getEligibleChannelIds(): List<String> {
        val deviceId = mutableState.value.deviceId
        if (deviceId.isNotBlank()) {
            val device = DeviceResolver.findDeviceById(deviceId)
            if (device != null) {
                val current = mutableState.value.channelIds
                val eligible = device.getAiSearchEligibleChannels()
                val eligibleIds = eligible.mapNotNull { it.id }
                val eligibleSet = eligibleIds.toSet()
                val filtered = current.filter { it in eligibleSet }
                if (filtered != current) {
                    AiSearchCacheLogger.logCacheState(
                        scene = "search_prune",
                        deviceId = deviceId,
                        shareType = device.shareType,
                        cachedRaw = current,
                        eligible = eligibleIds,
                        result = filtered
                    )
                }
                return filtered
            }
        }
        return mutableState.value.channelIds
    }

    private fun cancelTextSearch() {
        // stopTextSearchIfNeeded does not clear the token, so the clearing is done here after the
        // stop is sent.
        textSearchJob?.cancel()
        textSearchJob = null
        stopTextSearchIfNeeded()
        textSearchToken = null
        textCacheKey = null
    }

    private fun stopTextSearchIfNeeded() {
        val token = textSearchToken
        val cacheKey = textCacheKey
        if (token != null && cacheKey != null && cacheKey.isNotBlank()) {
            viewModelScope.launch(Dispatchers.IO) {
                stopTextSearch(cacheKey, token)
            }
        }
    }

    /**
     * An unset time (0 or less) defaults to today. A set time is widened to its whole local day by
     * format. For example, a start at 14:30 on some day with no end gives that day at 00:00:00 and
     * today at 23:59:59.
     */
    private fun getDateRange(): Pair<String, String> {
        val nowMillis = System.currentTimeMillis()
        val startMillis = if (mutableState.value.searchStartTimeMillis > 0L) {
            mutableState.value.searchStartTimeMillis
        } else {
            Calendar.getInstance(TimeZone.getDefault(), Locale.US).apply {
                timeInMillis = nowMillis
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
        }
        val endMillis = if (mutableState.value.searchEndTimeMillis > 0L) {
            mutableState.value.searchEndTimeMillis
        } else {
            Calendar.getInstance(TimeZone.getDefault(), Locale.US).apply {
                timeInMillis = nowMillis
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
                set(Calendar.MILLISECOND, 999)
            }.timeInMillis
        }
        fun format(timeMs: Long, isStart: Boolean): String {
            val cal = Calendar.getInstance(TimeZone.getDefault(), Locale.US).apply {
                timeInMillis = timeMs
                if (isStart) {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                } else {
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 59)
                    set(Calendar.MILLISECOND, 999)
                }
            }
            // Locale.US keeps ASCII digits whatever the device language. The pattern drops
            // milliseconds, so 23:59:59.999 prints as 23:59:59.
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(cal.time)
        }
        return Pair(format(startMillis, true), format(endMillis, false))
    }

    private fun isNetworkAvailable(): Boolean {
        // Only the transport of the active network is checked: Wi-Fi, cellular or Ethernet. A
        // missing service, network or capability set gives false.
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(network) ?: return false
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    private fun errorMessageOf(e: Exception): String {
        // The exception's own message is shown only for a BusinessException whose code matches the
        // server-message code. A null message, or any other exception, falls back to the generic
        // text.
        if (e is BusinessException && e.errorCode == DMSSErrorCode.serverMessageCode().toString()) {
            return e.errorMessage ?: StringIds.genericErrorText.getString()
        }
        return StringIds.genericErrorText.getString()
    }

    private fun reportError(e: Exception) {
        // Cancellation, including TimeoutCancellationException, which is a subclass, leaves the
        // state unchanged.
        if (e is CancellationException) return
        // The code is compared as the string "15", and only that code maps to NETWORK.
        val isNetwork = e is BusinessException && e.errorCode == "15"
        mutableState.value = mutableState.value.copy(
            isLoading = false,
            errorType = if (isNetwork) ErrorType.NETWORK else ErrorType.SERVER,
            errorMessage = errorMessageOf(e)
        )
    }

    /** What a started search answers: the token that its pulls and its stop name, and the key it is kept under. */
    private class SearchStart(val success: Boolean, val msg: String?, val data: Data?) {
        /**
         * Both start methods fill cacheKey with the device id passed to them.
         */
        class Data(val token: Int?, val cacheKey: String?)
    }

    /** Starts a text search; the server's search is named by the device and the token. */
    private fun startTextSearch(
        deviceId: String, text: String, channelIds: List<String>, similarity: Int,
        startTime: String, endTime: String
    ): SearchStart? {
        // Asks for at most 20 results, order type 0, and a similarity range from the clamped
        // threshold to 100; 80 gives [80, 100] and 120 gives [100, 100].
        val request = QueryTextSearchParam().apply {
            this.deviceId = deviceId
            this.alarmContent = text
            this.startTime = startTime
            this.endTime = endTime
            this.channelIds = channelIds
            this.options = QueryTextSearchParam.OptionsBean().apply {
                this.maxResultLimit = 20
                this.orderType = 0
                this.similarityRange = listOf(similarity.coerceIn(0, 100), 100)
            }
        }
        // A null reply becomes null, which the caller reports with the generic text. A reply
        // without data gives no token and also counts as a failed start.
        val resp = SmbCommonApiFacade.queryTextSearch(request) ?: return null
        return SearchStart(resp.success, resp.msg, resp.data?.let { SearchStart.Data(it.token, deviceId) })
    }

    /** Starts a search for the object of a picture (by its small picture id) in the chosen days. */
    private fun startImageSearch(
        deviceId: String, channelIds: List<String>, similarity: Int, objectType: Int?, smallPicID: Int
    ): SearchStart? {
        val (startTime, endTime) = getDateRange()
        val request = QueryImageSearchParam().apply {
            this.deviceId = deviceId
            this.startTime = startTime
            this.endTime = endTime
            // Channel ids are sent as numbers, and ids that don't parse are dropped, so ["1", "x",
            // "3"] sends [1, 3]; if none parse, an empty list is sent.
            this.channelIds = channelIds.mapNotNull { it.toIntOrNull() }
            this.objectType = objectType
            this.findMode = 0
            this.findModeInfo = QueryImageSearchParam.FindModeInfoBean().apply {
                // The search is by the one detected small picture id, and no URLs are sent.
                this.detectInfo = QueryImageSearchParam.DetectInfoBean().apply { this.smallPicIDs = listOf(smallPicID) }
                this.urlInfo = emptyList()
            }
            this.options = QueryImageSearchParam.OptionsBean().apply {
                this.maxResultLimit = 20
                this.orderType = 0
                // Same result limit, order and range rule as the text search.
                this.similarityRange = listOf(similarity.coerceIn(0, 100), 100)
            }
        }
        val resp = SmbCommonApiFacade.queryImageSearch(request) ?: return null
        return SearchStart(resp.success, resp.msg, resp.data?.let { SearchStart.Data(it.token, deviceId) })
    }

    /**
     * The pull wrappers pass a null reply through, and the polling loops treat it as a failed
     * pull.
     */
    private fun pullTextSearch(param: PullTextSearchParam): PullTextSearchResp? = SmbCommonApiFacade.pullTextSearch(param)

    private fun pullImageSearch(param: PullImageSearchParam): PullImageSearchResp? = SmbCommonApiFacade.pullImageSearch(param)

    /** Stops a text search on the server; a failure to stop is not reported. */
    private fun stopTextSearch(deviceId: String, token: Int) {
        runCatching { SmbCommonApiFacade.stopTextSearch(StopTextSearchParam(deviceId, token)) }
    }

    private fun stopImageSearch(deviceId: String, token: Int) {
        // Like the text stop, any thrown exception is caught and dropped, so it cannot reach the
        // IO coroutine that sends it.
        runCatching { SmbCommonApiFacade.stopImageSearch(StopImageSearchParam(deviceId, token)) }
    }

    /**
     * The cancel and finish helpers all send the same stop request.
     */
    private fun cancelTextSearchOnServer(deviceId: String, token: Int) = stopTextSearch(deviceId, token)

    private fun finishTextSearchRequest(deviceId: String, token: Int) = stopTextSearch(deviceId, token)

    private fun cancelImageSearchOnServer(deviceId: String, token: Int) = stopImageSearch(deviceId, token)

    private fun finishImageSearchRequest(deviceId: String, token: Int) = stopImageSearch(deviceId, token)

    companion object {
        // Builds this ViewModel for whatever class is requested, with an OssUploaderImpl for the
        // application.
        fun createFactory(application: Application): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return AISearchResultViewModel(OssUploaderImpl(application), application) as T
                }
            }
        }
    }

    /**
     * Callback from the base upload-and-detect flow. Uploading reuses searchProgress for upload
     * progress. Done searches the first detected object, while no detected object or Failed shows
     * a generic server error.
     */
    override fun postState(state: AiSearchState) {
        when (state) {
            is AiSearchState.Uploading -> {
                mutableState.value = mutableState.value.copy(
                    isLoading = true,
                    searchProgress = state.progress,
                    errorType = ErrorType.NONE,
                    errorMessage = null
                )
            }
            is AiSearchState.Done -> {
                val selectedImage = state.objectInfos.firstOrNull()
                if (selectedImage != null) {
                    // Stored before handleIntent because that branch reads
                    // extraAISearchImageDetectItem first. It stays set afterwards, so later image
                    // intents also search this item.
                    mutableState.value = mutableState.value.copy(extraAISearchImageDetectItem = selectedImage)
                    handleIntent(SearchIntent.PerformImageSearch(selectedImage))
                } else {
                    mutableState.value = mutableState.value.copy(
                        isLoading = false,
                        errorType = ErrorType.SERVER,
                        errorMessage = StringIds.genericErrorText.getString()
                    )
                }
            }
            is AiSearchState.Failed -> {
                mutableState.value = mutableState.value.copy(
                    isLoading = false,
                    errorType = ErrorType.SERVER,
                    errorMessage = StringIds.genericErrorText.getString()
                )
            }
            else -> {
                // 其他状态无需处理
            }
        }
    }
}

/*
 * Runs a device check screen. setDevice stores the device, loadItems fills itemsLiveData from
 * DetectionItemFactory, and startDetection runs each item's handler on the IO dispatcher. Each
 * finished item passes through updateItemState, which posts progress to the state LiveData and row
 * changes to the action flow. Items are changed in place, so the objects seen through
 * getItemsLiveData change status and result as jobs finish. handleResult regroups the rows into
 * error and normal sections and then posts IdleState, after which updates are treated as retries.
 */
package com.ralrevel.device_set.detection.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendarel.FlowEventBus
import com.fendarel.RouterEvent
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.device_set.detection.Constants.DeviceDetectionType
import com.galtedex.core.utils.AppGlobals
import com.galtedex.core.utils.NetworkUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logger.TraceLogger
import unnamed.DetectionItem
import unnamed.DetectionItemFactory
import unnamed.DetectionResult
import unnamed.DetectionStatus

class DetectionViewModel : ViewModel() {

    /**
     * States posted to stateLiveData; updateItemState and canStartDetection compare the singleton
     * objects by equality.
     */
    sealed class ViewState {
        object IdleState : ViewState()
        object StartingState : ViewState()
        object RunningState : ViewState()
        data class Detecting(val progress: Int, val currentItem: DetectionItem?) : ViewState()
        object CompletedState : ViewState()
        data class ErrorNoneNetwork(val enable: Boolean) : ViewState()
        object FailedState : ViewState()
        object StoppedState : ViewState()
    }

    sealed class ItemAction {
        data class ItemMoveToNormal(val item: DetectionItem) : ItemAction()
        object ItemClearAbnormal : ItemAction()
        /**
         * emitInsertItem always leaves position at its default of -1.
         */
        data class ItemInsert(val position: Int = -1, val item: DetectionItem) : ItemAction()
        data class ItemUpdated(val item: DetectionItem) : ItemAction()
        data class ItemRetry(val item: DetectionItem) : ItemAction()
        data class ItemReMove(val item: DetectionItem) : ItemAction()
    }

    private val stateLiveData = MutableLiveData<ViewState>()
    private val stateLiveDataReadOnly: LiveData<ViewState> = stateLiveData

    /**
     * Has no replay and no buffer, so emit suspends until every active collector takes the action,
     * and an action emitted with no collector is lost.
     */
    private val actionFlow = MutableSharedFlow<ItemAction>()
    private val actionFlowReadOnly: SharedFlow<ItemAction> = actionFlow.asSharedFlow()

    /**
     * The Boolean is true only when handleResult posts the regrouped list; loadItems posts false.
     */
    private val itemsLiveData = MutableLiveData<Pair<Boolean, List<DetectionItem>>>()
    private val itemsLiveDataReadOnly: LiveData<Pair<Boolean, List<DetectionItem>>> =
        itemsLiveData

    /**
     * Keyed by item.type.toString(), so a new job for the same type replaces the stored entry.
     */
    private val progressJobs: MutableMap<String, Job> = mutableMapOf()
    /**
     * Set only by checkAndStart and never reset in this class, so the finish step runs once per
     * instance.
     */
    private var detectionFinished = false
    /**
     * Covers a title that has been emitted but is not yet in itemsLiveData; handleResult resets it
     * because the rebuilt list may already hold the title.
     */
    private var normalTitleAdded = false
    private var device: DeviceEntity? = null


    fun getActions(): SharedFlow<ItemAction> = actionFlowReadOnly

    fun getState(): LiveData<ViewState> = stateLiveDataReadOnly


    /**
     * Each action gets its own coroutine, so callers never suspend on a slow collector, even when
     * called from an IO thread.
     */
    private fun itemStatEmit(itemState: ItemAction) {
        viewModelScope.launch {
            actionFlow.emit(itemState)
        }
    }

    private fun emitInsertItem(item: DetectionItem) = itemStatEmit(ItemAction.ItemInsert(item = item))

    /**
     * The abnormal title is cleared 500 ms after the last resolvable row is gone.
     */
    private fun removeAbnormalTitle() {
        viewModelScope.launch {
            delay(500L)
            itemStatEmit(ItemAction.ItemClearAbnormal)
        }
    }


    /**
     * Called once an Applied row's animation ends: add the normal title if needed, move the row,
     * then check whether any resolvable rows remain.
     */
    private fun moveItemToNormal(updatedItem: DetectionItem) {
        viewModelScope.launch {
            addNormalTitle()
            itemStatEmit(ItemAction.ItemMoveToNormal(updatedItem))
            checkAndStart()
        }
    }

    private fun addNormalTitle() {
        // Insert actions do not change itemsLiveData, so hasNormalTitle alone would miss a title
        // that is still only emitted.
        if (!hasNormalTitle() && !normalTitleAdded) {
            // With no device set, no title is created and the flag stays false.
            createNormalTitleItem()?.let { title ->
                normalTitleAdded = true
                emitInsertItem(title)
            }
        }
    }

    // View type 1001 marks a group title row, 1002 a detection row.
    private fun createNormalTitleItem(): DetectionItem? {
        return device?.let {
            DetectionItem(
                type = DeviceDetectionType.NormalTitle,
                device = it,
                viewType = 1001
            )
        }
    }

    private fun notifyPrivacyMode(item: DetectionItem) {
        if (item.type == DeviceDetectionType.PrivacyModeStatus) {
            // The fix turned privacy mode off.
            FlowEventBus.post(RouterEvent.PrivacyModeEvent(item.device.deviceId ?: "", item.device.fromCloud(), false))
        }
    }

    /**
     * Does nothing when the list has no error title, as before handleResult; otherwise
     * RESULT_RETRY marks the end of the run and RUNNING marks a new one.
     */
    private fun updateErrorTitleStatus(isDetectingFinish: Boolean) {
        itemsLiveData.value?.second?.firstOrNull {
            it.type == DeviceDetectionType.ErrorTopTitle
        }?.let { item ->
            item.status = if (isDetectingFinish) DetectionStatus.RESULT_RETRY else DetectionStatus.RUNNING
            itemStatEmit(ItemAction.ItemUpdated(item))
        }
    }

    private fun createErrorTopTitle(): DetectionItem? {
        return device?.let {
            DetectionItem(
                type = DeviceDetectionType.ErrorTopTitle,
                device = it,
                viewType = 1001
            )
        }
    }

    /**
     * Fires the first time no Denied or Failed detection row remains; for example, with two error
     * rows the second one to become Applied triggers it.
     */
    private fun checkAndStart() {
        if (!hasResolvableItem() && !detectionFinished) {
            detectionFinished = true
            removeAbnormalTitle()
            postRunningState()
        }
    }

    /**
     * Marks the row RUNNING and shows it before calling createApiForDevice; returns without a job
     * when the factory gives no handler.
     */
    fun startSingleRefreshDetection(item: DetectionItem) {
        val detectionService = DetectionItemFactory.createDetectionHandler(item) ?: return
        // position is only logged; indexOf gives -1 for an item not in the list, and 1 is used
        // only when there is no list.
        val position = itemsLiveData.value?.second?.indexOf(item) ?: 1
        TraceLogger.debug("479027", "startSingleRefreshDetection ---" + position)
        val progressJob = viewModelScope.launch {
            item.status = DetectionStatus.RUNNING
            updateItemState(item)
            // The handler and the second updateItemState run off the main thread, which is why
            // state changes go through postValue and actions through launch.
            withContext(Dispatchers.IO) {
                TraceLogger.debug("479027", "startSingleRefreshDetection ---" + item.type)
                val result = detectionService.createApiForDevice(item.device)
                item.status = DetectionStatus.RESULT_RETRY
                item.result = result
                TraceLogger.debug(
                    "479027",
                    "startSingleRefreshDetection ---" + item.type + "--result" + result
                )
                updateItemState(item)
            }
        }
        progressJobs[item.type.toString()] = progressJob
    }

    /**
     * First pass: the status is not set to RUNNING first, so an item goes straight from its loaded
     * status to COMPLETED99.
     */
    private fun startSingleDetection(item: DetectionItem) {
        val detectionService = DetectionItemFactory.createDetectionHandler(item) ?: return
        val position = itemsLiveData.value?.second?.indexOf(item) ?: 1
        TraceLogger.debug("479027", "startSingleDetection ---" + position)
        val progressJob = viewModelScope.launch {
            withContext(Dispatchers.IO) {
                TraceLogger.debug("479027", "startSingleDetection ---" + position)
                val result = detectionService.createApi(item.device)
                item.status = DetectionStatus.COMPLETED99
                item.result = result
                updateItemState(item)
            }
        }
        progressJobs[item.type.toString()] = progressJob
    }

    /**
     * After IdleState every update is a retry: the error title turns RESULT_RETRY once no
     * detection row is RUNNING. Otherwise a removable Denied row is removed and progress is posted
     * 500 ms later; any other result posts progress and then updates the row.
     */
    private fun updateItemState(updatedItem: DetectionItem) {
        TraceLogger.debug("479207", "updateItemState --" + updatedItem.type)
        if (stateLiveData.value == ViewState.IdleState) {
            finishIfNoneRunning()
            itemStatEmit(ItemAction.ItemRetry(updatedItem))
        } else if (updatedItem.result is DetectionResult.Denied && (updatedItem.result as DetectionResult.Denied).removable) {
            itemStatEmit(ItemAction.ItemReMove(updatedItem))
            viewModelScope.launch {
                delay(500)
                postDetectingState(updatedItem)
            }
        } else {
            postDetectingState(updatedItem)
            itemStatEmit(ItemAction.ItemUpdated(updatedItem))
        }
    }

    /**
     * A value of exactly 100 posts CompletedState instead of Detecting.
     */
    private fun postDetectingState(item: DetectionItem) {
        if (computeProgressPercent() == 100)
            stateLiveData.postValue(ViewState.CompletedState)
        else
            stateLiveData.postValue(
                ViewState.Detecting(
                    computeProgressPercent(),
                    item
                )
            )
    }

    /**
     * hasRunning is null when there is no list, and only an explicit false updates the title.
     */
    private fun finishIfNoneRunning() {
        val hasRunning =
            itemsLiveData.value?.second?.any {
                it.status == DetectionStatus.RUNNING && it.viewType == 1002
            }
        if (hasRunning == false) {
            updateErrorTitleStatus(true)
        }
    }

    fun postFailedState() {
        stateLiveData.postValue(ViewState.FailedState)
    }

    fun postRunningState() {
        stateLiveData.postValue(ViewState.RunningState)
    }

    fun postIdleState() {
        stateLiveData.postValue(ViewState.IdleState)
    }

    fun postNoNetworkState() {
        stateLiveData.postValue(ViewState.StoppedState)
    }

    /**
     * The numerator counts every row that is not PENDING, titles included; the denominator counts
     * only detection rows. Example: 6 of 8 rows done gives 600 / 8 = 75, and 7 of 8 truncates to
     * 87.
     */
    private fun computeProgressPercent(): Int {
        val currentSize =
            itemsLiveData.value?.second?.count { it.status != DetectionStatus.PENDING } ?: 0
        val totalSize = itemsLiveData.value?.second?.count {
            it.viewType == 1002
        } ?: 0
        return (currentSize * 100) / totalSize
    }

    /**
     * Every row is marked as animated, but only Applied rows move to the normal group.
     */
    fun onItemAnimateEnd(item: DetectionItem) {
        TraceLogger.debug("479207", "handleItemAnimateEndAction --" + item)
        item.animationEnded = true
        if (item.result == DetectionResult.Applied) {
            moveItemToNormal(item)
        }
    }

    /**
     * Waits 1 s, posts the regrouped list, then waits 200 ms per row before IdleState; for
     * example, 5 rows wait 1000 ms.
     */
    fun handleResult() {
        viewModelScope.launch {
            delay(1000)
            val resultList = buildResultList()
            normalTitleAdded = false
            itemsLiveData.postValue(Pair(true, resultList))
            val delayTime: Long = 200L * resultList.size
            delay(delayTime)
            postIdleState()
        }
    }

    fun markItemShown(item: DetectionItem) {
        item.shown = true
    }

    /**
     * Returns false when there is no list; only detection rows count.
     */
    fun hasResolvableItem(): Boolean {
        return itemsLiveData.value?.second?.any {
            (it.result is DetectionResult.Denied || it.result is DetectionResult.Failed) && it.viewType == 1002
        } ?: return false
    }

    fun hasNormalTitle(): Boolean =
        itemsLiveData.value?.second?.any { it.type == DeviceDetectionType.NormalTitle }
            ?: return false

    fun setDevice(deviceEntity: DeviceEntity) {
        this.device = deviceEntity
    }

    fun getDevice(): DeviceEntity? = device

    /**
     * Uses setValue, so it must run on the main thread; it does nothing until setDevice has been
     * called.
     */
    fun loadItems() {
        device?.let {
            val list = DetectionItemFactory.getDetectionItems(it)
            itemsLiveData.value = Pair(false, list)
        }
    }

    fun getItemsLiveData(): LiveData<Pair<Boolean, List<DetectionItem>>> = itemsLiveDataReadOnly

    /**
     * Starts one job per item in the current list; items for which the factory returns no handler
     * are skipped.
     */
    fun startDetection() {
        stateLiveData.setValue(ViewState.StartingState)
        viewModelScope.launch {
            itemsLiveData.value?.second?.forEach { item ->
                startSingleDetection(item)
            }
        }
    }

    /**
     * The map is emptied after cancelling, so later lookups find no finished jobs.
     */
    fun cancelAllJobs() {
        progressJobs.values.forEach { it.cancel() }
        progressJobs.clear()
    }

    /**
     * Only a Denied result supplies a detail to createApiWithCache; any other result passes null.
     */
    private fun getItemResult(item: DetectionItem): Any? {
        return when (item.result) {
            is DetectionResult.Denied ->
                (item.result as DetectionResult.Denied).detail

            else -> null
        }
    }

    /**
     * Cancels any earlier job of the same type first. The result is replaced only when the retry
     * returns Applied, so a failed retry keeps the old Denied or Failed result and the row stays
     * resolvable.
     */
    fun takeSingleResolveDetection(item: DetectionItem) {
        val deviceDetectionService = DetectionItemFactory.createDetectionHandler(item)
        progressJobs[item.type.toString()]?.cancel()
        val progressJob = viewModelScope.launch {
            item.status = DetectionStatus.RUNNING
            updateItemState(item)
            withContext(Dispatchers.IO) {
                TraceLogger.debug(
                    "479027",
                    "startresolveDetection ---" + item.type
                )
                val result =
                    deviceDetectionService?.createApiWithCache(item.device, getItemResult(item))
                item.status = DetectionStatus.RESULT_RETRY
                if (result == DetectionResult.Applied) {
                    notifyPrivacyMode(item)
                    item.result = result
                }
                TraceLogger.debug(
                    "479027",
                    "startresolveDetection ---" + item.type + "--result" + result
                )
                updateItemState(item)
            }
        }
        progressJobs[item.type.toString()] = progressJob
    }

    /**
     * Builds the error section, then the normal section; each gets a title only when a device is
     * set. Rows that are neither Denied, Failed nor DefaultDetectionOptions are left out. Example:
     * 2 Denied and 3 DefaultDetectionOptions rows give 7 entries, all set to RESULT_RETRY.
     */
    fun buildResultList(): List<DetectionItem> {
        val items = itemsLiveData.value?.second.orEmpty()
        val errorGroup = items.filter {
            (it.result is DetectionResult.Denied || it.result is DetectionResult.Failed) && it.viewType == 1002
        }
        val normalGroup = items.filter {
            it.result is DetectionResult.DefaultDetectionOptions && it.viewType == 1002
        }
        val list = mutableListOf<DetectionItem>()
        if (errorGroup.isNotEmpty()) {
            createErrorTopTitle()?.let { title -> list.add(title) }
            list.addAll(errorGroup)
        }
        if (normalGroup.isNotEmpty()) {
            createNormalTitleItem()?.let { title -> list.add(title) }
            list.addAll(normalGroup)
        }
        list.forEach { it.status = DetectionStatus.RESULT_RETRY }
        return list
    }

    override fun onCleared() {
        super.onCleared()
        cancelAllJobs()
    }

    /**
     * The error title shows RUNNING before each Denied or Failed detection row is resolved again.
     */
    fun retryAllFailed() {
        updateErrorTitleStatus(false)
        TraceLogger.debug("479207", "allRetryDetection")
        itemsLiveData.value?.second?.filter {
            (it.result is DetectionResult.Denied || it.result is DetectionResult.Failed) && it.viewType == 1002
        }?.forEach { item -> takeSingleResolveDetection(item) }
    }

    /**
     * Returns true unless the current state is RunningState or StoppedState.
     */
    fun canStartDetection(): Boolean {
        return stateLiveData.value != ViewState.RunningState &&
                stateLiveData.value != ViewState.StoppedState &&
                stateLiveData.value != ViewState.StoppedState
    }

    /**
     * With no network, posts ErrorNoneNetwork(false). With a network and an offline device, posts
     * StoppedState. With a network and an online device, or no device at all, posts
     * ErrorNoneNetwork(true).
     */
    fun checkNetwork() {
        val isOffline = device?.isOffline()
        if (NetworkUtil.isNetworkAvailable(AppGlobals.getContext())) {
            if (isOffline == true) {
                postNoNetworkState()
            }else {
                stateLiveData.postValue(ViewState.ErrorNoneNetwork(true))
            }
        } else {
            stateLiveData.postValue(ViewState.ErrorNoneNetwork(false))
        }
    }

}

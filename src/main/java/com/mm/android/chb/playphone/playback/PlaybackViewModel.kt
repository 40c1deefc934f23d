/*
 * Keeps playback screen state as StateFlows and exposes them as LiveData. The state covers slider
 * progress, the selected window's timeline, the displayed start date and a window mode. Timelines
 * are built off the main thread on a lazily created single-thread dispatcher. That dispatcher is
 * closed in onCleared, but only if it was ever created.
 */
package com.mm.android.chb.playphone.playback

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.mm.android.mobilecommon.entity.message.MessageQueryParam
import com.mm.android.mobilecommon.utils.TimeUtils
import com.galtedex.core.ui.timebar.buildTimeline
import com.galtedex.core.utils.LazyUtils
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xi.TimeBarState

class PlaybackViewModel : ViewModel() {
    private var queryParam: MessageQueryParam? = null

    /**
     * Computed once from the current time on first use and then kept fixed for the view model's
     * life.
     */
    private val beginDate by LazyUtils.lazyNone {
        val today = Calendar.getInstance()
        today.timeInMillis = System.currentTimeMillis()
        TimeUtils.getBeginDate(today.time)
    }

    private val progress = MutableStateFlow(0F)
    private val progressLive = progress.asLiveData()

    private val playState = MutableStateFlow(PlaybackWindowState(0, null))
    private val playStateLive : LiveData<PlaybackWindowState> = playState.asLiveData()
    private val titleState = MutableStateFlow(RecordStartDate(beginDate))
    private val titleStateLive : LiveData<RecordStartDate> = titleState.asLiveData()

    private val windowIndex = MutableStateFlow(0)
    private val windowIndexLive = windowIndex.asLiveData()

    /**
     * Kept as its own Lazy so onCleared can test isInitialized without creating an executor just
     * to close it.
     */
    private val queueDispatcherLazy = lazy {
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }
    private val queueDispatcher by queueDispatcherLazy


    fun getProgressLive() = progressLive
    fun getPlayStateLive() = playStateLive
    fun getTitleStateLive() = titleStateLive
    fun getWindowIndexLive() = windowIndexLive

    /**
     * Falls back to the initial begin date until a window element with a date has been set.
     */
    fun getSelectedBeginDate() = playState.value.element?.date ?: beginDate
    fun getCurrentBeginDate() = titleState.value.startDate

    fun setQueryParam(param: MessageQueryParam?) {
        queryParam = param
    }

    @MainThread
    fun updateHistory(winIndex: Int, element: TimeBarState?, indexChanged: Boolean) {
        // Building runs on the single-thread dispatcher, so builds happen one at a time off the
        // main thread. The result is then written in viewModelScope.
        viewModelScope.launch {
            val timeLine = withContext(queueDispatcher) {
                (element?.records ?: emptyList()).buildTimeline()
            }

            // first is true when the previous element was null or had no records, as in the
            // initial state.
            val current = playState.value.element

            playState.value = PlaybackWindowState(
                winIndex,
                element,
                timeLine,
                indexChanged,
                first = (current?.records.isNullOrEmpty())
            )
        }
    }

    /* 更新当前显示日期 */
    fun setBeginDate(date: Date) {
        titleState.value = RecordStartDate(date)
    }

    fun toggleWindowMode() {
        // It starts at 0 and only changes here, so it stays 0 or 1.
        windowIndex.value = 1 - windowIndex.value
    }

    @MainThread
    fun setProgress(progressValue: Float) {
        progress.value = progressValue
    }

    override fun onCleared() {
        super.onCleared()
        if (queueDispatcherLazy.isInitialized()) {
            queueDispatcher.close()
        }
    }

    companion object {
        /**
         * Uses the fragment's own store, so each fragment gets its own instance, created on first
         * access through value.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun from(fragment: Fragment): PlaybackViewModel =
            fragment.createViewModelLazy(
                PlaybackViewModel::class,
                { fragment.viewModelStore }
            ).value

    }

}

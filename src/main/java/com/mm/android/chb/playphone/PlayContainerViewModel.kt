/*
 * A ViewModel shared by an activity and its fragments that holds playback page state: the current
 * PlayTab, a TitleState for the view, a nullable flag, per-index sync modes, and two event sources
 * for tab changes and channel queries. Both factory functions use the activity's ViewModelStore,
 * so a fragment and its host activity get the same instance. Tab changes go through updateState,
 * which posts a PlayState event after storing the new tab. The StateFlows are exposed to observers
 * as LiveData.
 */
package com.mm.android.chb.playphone

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewmodel.CreationExtras
import app.playback2.PlayChannelInfo
import com.mm.android.mobilecommon.base.IEvent
import com.mm.android.mobilecommon.base.LifecycleEvent
import com.mm.android.mobilecommon.entity.message.MessageQueryParam
import com.ralrevel.common.SyncPlayMode
import kotlinx.coroutines.flow.MutableStateFlow

class PlayContainerViewModel : ViewModel() {

    companion object {
        @JvmStatic
        fun forFragment(fragment: Fragment): PlayContainerViewModel {
            // Uses the activity as store owner instead of the fragment, so the instance is
            // activity-scoped; requireActivity throws if the fragment is not attached.
            val provider: () -> ViewModelStoreOwner = { fragment.requireActivity() }
            val producer: () -> ViewModelProvider.Factory = { fragment.requireActivity().defaultViewModelProviderFactory }
            return fragment.createViewModelLazy(
                PlayContainerViewModel::class,
                { provider().viewModelStore },
                producer
            ).value
        }

        fun forActivity(activity: FragmentActivity): PlayContainerViewModel {
            val provider: () -> ViewModelStoreOwner = { activity }
            val producer: () -> ViewModelProvider.Factory = { activity.defaultViewModelProviderFactory }
            val extras: () -> CreationExtras = { activity.defaultViewModelCreationExtras }
            return ViewModelLazy(
                PlayContainerViewModel::class,
                { provider().viewModelStore },
                producer,
                extras
            ).value
        }
    }

    private val _playState = MutableStateFlow<PlayTab?>(null)
    val playStateLive: LiveData<PlayTab?> = _playState.asLiveData()

    private val stateChangeEventSource = LifecycleEvent<PlayState>()
    val stateChanges: IEvent<PlayState> = stateChangeEventSource

    private val queryEventSource = LifecycleEvent<PlayChannelInfo>()
    val queries: IEvent<PlayChannelInfo> = queryEventSource

    /**
     * Indices never set fall back to SYNC_PLAY in getSyncPlayMode.
     */
    private val syncModeStore = mutableMapOf<Int, SyncPlayMode>()

    private val _viewState = MutableStateFlow(TitleState(""))
    val viewStateLive: LiveData<TitleState> = _viewState.asLiveData()

    /**
     * Stays null until setFlag is first called, so observers can tell "never set" apart from
     * false.
     */
    private val _flag = MutableStateFlow<Boolean?>(null)
    val flagLive: LiveData<Boolean?> = _flag.asLiveData()

    fun setFlag(enabled: Boolean) {
        _flag.value = enabled
    }

    var limit = 200

    fun getSyncPlayMode(index: Int): SyncPlayMode {
        return syncModeStore[index] ?: SyncPlayMode.SYNC_PLAY
    }

    fun setSyncPlayMode(index: Int, mode: SyncPlayMode) {
        syncModeStore[index] = mode
    }

    // Code 200 picks the tab for the given page index, 201 and 202 pick fixed tabs; other codes are ignored.
    fun applyStateCode(stateCode: Int, windowNum: Int) {
        // For example, applyStateCode(200, 1) gives PlayTab.fromPosition(1), while code 203
        // returns before updateState, so neither the tab nor any event changes.
        val nextState = when (stateCode) {
            200 -> PlayTab.fromPosition(windowNum)
            201 -> PlayTab.Record
            202 -> PlayTab.Preview2
            else -> return
        }
        updateState(nextState)
    }

    fun updateState(state: PlayTab) {
        // Read before _playState is overwritten, so the posted PlayState carries whether the
        // previous tab was a record tab; reading it afterwards would describe the new tab instead.
        val wasPlaying = isSeeking
        _playState.value = state
        stateChangeEventSource.post(PlayState(state, wasPlaying))
    }

    /**
     * This getter and the two below return false while no tab has been set yet, because the null
     * tab falls through to the == true check.
     */
    val isPlaying
        get() = _playState.value?.isPlayback() == true

    val isPaused
        get() = _playState.value?.isPreview() == true

    val isSeeking
        get() = _playState.value?.isRecord() == true

    fun postQuery(channelId: String, syncPlayMode: SyncPlayMode, messageQueryParam: MessageQueryParam) {
        val info = PlayChannelInfo(channelId, syncPlayMode, messageQueryParam)
        queryEventSource.post(info)
    }

    fun setViewIndex(index: Int) {
        // The copy keeps the other TitleState fields, so each of these setters changes only one
        // field.
        _viewState.apply { value = value.copy(settingMode = index) }
    }

    fun setViewTitle(title: String) {
        _viewState.apply { value = value.copy(title = title) }
    }

    fun setViewFlag(active: Boolean) {
        _viewState.apply { value = value.copy(showRedPoint = active) }
    }

    /** The window the preview page selected last (PreviewFragment: 0 with no message, 1 with one). */
    var selectedWindow = 0
        /**
         * Can only be changed from outside through selectWindow.
         */
        private set

    fun selectWindow(index: Int) {
        selectedWindow = index
    }

    /** The preview page's stream tag: its last status message, or the empty-message text. */
    var streamTag = ""

    /** Whether the preview page shows its empty-window controls. */
    var isEmptyWindow = false
}

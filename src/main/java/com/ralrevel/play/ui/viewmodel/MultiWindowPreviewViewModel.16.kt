package com.ralrevel.play.ui.viewmodel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Binder
import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.android.dhsdk.play.IOperationListener
import com.android.dhsdk.play.ITalkListener
import com.android.dhsdk.play.common.TalkResultType
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.google.gson.Gson
import com.fendarel.AppRouter
import com.ralrevel.bean.play.PtzMoveInfo
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.customview.PlayerAbility
import com.galtedex.core.base.BaseViewModel
import event.Event
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.ui.loading.PlayStateListener
import res.StringRes2

class MultiWindowPreviewViewModel : BaseViewModel(), PlayerAbility, PlayStateListener {
    companion object

    private var windowIndex = 0

    private var currentIndex = 0

    private val handler: Handler by lazy { createHandler() }

    private var devicePlayEntities: MutableList<DevicePlayEntity> = ArrayList()

    private val audioOpenState = MutableStateFlow<Boolean?>(null)

    private val audioSwitchState = MutableStateFlow<Boolean?>(null)

    /**
     * With one extra buffer slot and DROP_OLDEST, emitting never suspends and only the latest
     * unconsumed value is kept. Replay 0 means new collectors get no past value.
     */
    private val bottomMenuEvents = MutableSharedFlow<Boolean?>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val bottomMenuEventFlow: SharedFlow<Boolean?> = bottomMenuEvents.asSharedFlow()

    private val expandedState = MutableStateFlow<Boolean?>(null)

    private val expandedStateFlow: StateFlow<Boolean?> = expandedState.asStateFlow()

    val audioStateFlow: StateFlow<Boolean?>
        get() = audioOpenState


    val audioSwitchStateFlow: StateFlow<Boolean?>
        get() = audioSwitchState

    private val optionsGroup = MutableSharedFlow<List<Int>>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Same flow as bottomMenuEvents, exposed without the mutable type.
     */
    private val boolEvents: SharedFlow<Boolean?> = bottomMenuEvents

    private val events = Event()

    private val lock: Any = Object()

    /**
     * Carries the selectable channel items through a [Binder].
     */
    class ChannelSelectBinder(private val items: List<ChannelSelectItem>) : Binder() {
        fun getItems(): List<ChannelSelectItem> {
            return items
        }
    }

    inner class MultiWindowOperationListener : IOperationListener() {
        override fun onIVSInfo(
            winIndex: Int,
            subIndex: Int,
            context: String?,
            pBuf: ByteArray?,
            lType: Long,
            lLen: Long,
            lReallen: Long
        ) {
            super.onIVSInfo(winIndex, subIndex, context, pBuf, lType, lLen, lReallen)
            if (pBuf == null || pBuf.size == 0) {
                return
            }
            val json = String(pBuf)
            try {
                // This substring check lets payloads that are not PTZ skip the Gson parse. Any
                // parse error falls into the catch below, so this callback never throws.
                if (TextUtils.isEmpty(json) || !json.contains("PtzLimitStatus")) {
                    return
                }
                val info: PtzMoveInfo =
                    Gson().fromJson(json, PtzMoveInfo::class.java)
                val ptzLimitStatus = info.ptz?.ptzLimitStatus ?: return
                // Only a two-entry limit status is handled; any other length is ignored.
                if (ptzLimitStatus.size != 2) return
                viewModelScope.launch {
                    handlePtzLimitStatus(ptzLimitStatus)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onPlayWindowModeChange(playWindowMode: PlayWindowMode?) {
            super.onPlayWindowModeChange(playWindowMode)
            viewModelScope.launch {
                applyPlayWindowMode(playWindowMode)
            }
            val entityList = openEntities.filter { it ->
                it.deviceEntity.isNewFishEye || it.deviceEntity.isSupportScaleSwitch
            }
            if (!entityList.isEmpty()) {
                for (entity in entityList) {
                    playManager.notifySurfaceViewChange(entity.winIndex, 0)
                }
            }
            // Until the stream is ready, a mode change only restores the selection, and the span
            // count is not recorded.
            if (!isStreamReady) {
                val selected = selectedEntity
                if (selected != null) {
                    viewModelScope.launch {
                        restoreSelectedEntity(selected)
                    }
                }
            } else if (playWindowMode != null) {
                // Split-screen mode: the span count is also persisted
                if (playWindowMode.mode == 3) {
                    // In this mode the span count goes to windowIndex and is persisted. In every
                    // other mode it is kept in position only and not saved.
                    windowIndex = playWindowMode.spanCount
                    AppRouter.Companion.getPlayService()
                        .saveSplitScreenSpanCount(windowIndex)
                } else {
                    position = playWindowMode.spanCount
                }
            }
        }

        override fun onRecordEnd(index: Int, filePath: Array<String>?) {
            super.onRecordEnd(index, filePath)
            // A null path array is ignored. The UI update and the file saving are separate
            // coroutines, so a suspension in one does not hold up the other.
            if (filePath != null) {
                viewModelScope.launch {
                    handleRecordEndUi()
                }
                viewModelScope.launch {
                    saveRecordFiles(filePath)
                }
            }
        }

        override fun onRequestStop(winIndex: Int, subIndex: Int) {
            super.onRequestStop(winIndex, subIndex)
            var entity1 = getDeviceEntity(winIndex)
            if (entity1 != null) {
                // Only windows waiting for sleep mode are disabled on a stop request; other stop
                // requests change nothing here.
                if (entity1.isWaitingSleepMode) {
                    setDeviceWindowEnabled(entity1, false)
                }
            }
        }

        override fun onTalkStop(winIndex: Int) {
            super.onTalkStop(winIndex)
            var entity = getDeviceEntity(winIndex)
            if (entity != null) {
                var item = getBottomMenuItem(MultiWindowBottomBarItemKey.TALK, entity)
                item.isHasPermission = AppRouter.Companion.getPlayService()
                    .getSharerPermission(entity.deviceId, entity.channelId, "TALK")
                viewModelScope.launch {
                    showTalkMenuItem(entity, item)
                }
                // When talk ends, audio is reopened only if the user had it open on the selected
                // window.
                if (selectedEntity == entity && entity.isOperateAudioOpened) {
                    operateAudioFor(
                        entity,
                        getWindowIndex(MultiWindowBottomBarItemKey.AUDIO),
                        true
                    )
                }
            }
        }

        override fun onWindowDBClick(winIndex: Int, type: Int): Boolean {
            viewModelScope.launch {
                handleWindowDoubleClick(winIndex)
            }
            return true
        }

        override fun onWindowSelected(nWinIndex: Int) {
            super.onWindowSelected(nWinIndex)
            val currentWinIndex = selectedWinIndex
            // When switching from one valid selection (index >= 0) to another window, windows are
            // reset first. With no prior selection nothing is reset.
            if (currentWinIndex >= 0 && nWinIndex != currentWinIndex) {
                resetWindows()
            }
            if (nWinIndex != currentWinIndex) {
                var curIndex = playManager.getWindowPositionByIndex(nWinIndex)
                // A position past the end of openEntities leaves the previous selection in place.
                if (curIndex < openEntities.size) {
                    selectedEntity = openEntities[curIndex]
                }
            }
            // Runs even when the same window is selected again, so the current entity is still
            // refreshed.
            val selected = selectedEntity
            if (selected != null) {
                handleEntityUpdate(selected)
            }
        }

        override fun onWindowUnSelected(nWinIndex: Int) {
            super.onWindowUnSelected(nWinIndex)
            if (selectedWinIndex == nWinIndex) {
                resetWindows()
            }
        }

        override fun onWindowVisibleChanged(winIndex: Int, isVisible: Boolean) {
            super.onWindowVisibleChanged(winIndex, isVisible)
            val selectedIndex = selectedWinIndex
            // Handled for the selected window, or for any window becoming visible while nothing is
            // selected.
            if (winIndex == selectedIndex || isVisible && selectedEntity == null) {
                viewModelScope.launch {
                    handleWindowVisibility(winIndex, isVisible)
                }
            }
            // The loading flag is set before the resume coroutine starts, so it is already up
            // while resuming.
            if (!isStreaming) {
                setLoadingFlag(true)
                viewModelScope.launch {
                    resumeAfterVisibility()
                }
            }
        }
    }

    inner class MultiWindowTalkResultListener : ITalkListener() {
        override fun onTalkResult(
            winIndex: Int,
            talkResultType: TalkResultType?,
            code: String?,
            type: Int
        ) {
            super.onTalkResult(winIndex, talkResultType, code, type)

            var selectedEntity = selectedEntity
            // Talk results for any window other than the selected one are ignored.
            if (selectedEntity == null || winIndex != selectedEntity.winIndex) {
                return
            }

            when (talkResultType) {
                TalkResultType.eTalkSuccess -> {
                    refreshWindow(selectedEntity)

                    viewModelScope.launch {
                        showTalkSuccess()
                    }

                    viewModelScope.launch {
                        updateTalkEntity(selectedEntity)
                    }
                }

                TalkResultType.eTalkBusyLine -> {
                    viewModelScope.launch {
                        showTalkBusy()
                    }
                    playManager.stopTalk(winIndex)
                }

                else -> {
                    val failedTips = AppRouter.Companion.getPlayService()
                        .getTalkFailedTips(getAppContext(), code, type)
                    // TextUtils.isEmpty also covers null, so a missing tip falls back to the
                    // generic failure text.
                    val text = if (TextUtils.isEmpty(failedTips)) getStringById(
                        StringRes2.talk_failed_tip
                    ) else failedTips
                    viewModelScope.launch {
                        showTalkFailure(text)
                    }
                    playManager.stopTalk(winIndex)
                }
            }

            // After every talk result, audio and talk permissions are re-read, so the menu follows
            // permission changes made during the session.
            var key1 = MultiWindowBottomBarItemKey.AUDIO

            val item = getBottomMenuItem(key1, selectedEntity)

            item.isHasPermission = AppRouter.Companion.getPlayService()
                .getSharerPermission(selectedEntity.deviceId, selectedEntity.channelId, "AUDIO")

            val i = getWindowIndex(key1)

            // A negative index means the item is not in the bottom menu, so nothing is updated.
            if (i > -1) {
                viewModelScope.launch {
                    updateAudioMenu(i, item)
                }
            }

            key1 = MultiWindowBottomBarItemKey.TALK

            val item1 = getBottomMenuItem(key1, selectedEntity)

            item1.isHasPermission = AppRouter.Companion.getPlayService()
                .getSharerPermission(selectedEntity.deviceId, selectedEntity.channelId, "TALK")

            val index = getWindowIndex(key1)

            // If the TALK permission has been revoked while the selected window is played and
            // talking, audio is switched back on before the talk is stopped, so the window does
            // not end up silent.
            if(!item1.isHasPermission && playManager.isStreamPlayed(selectedEntity.winIndex)
                && playManager.isTalking(selectedEntity.winIndex)){
                setAudioOn(true)
                playManager.stopTalk(selectedEntity.winIndex)
            }

            if (index > -1) {
                viewModelScope.launch {
                    updateTalkMenuItem(index, item1)
                }
            }
        }

    }

    inner class NetworkChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // Read before launching, so the coroutine sees the state at broadcast time. It is null
            // when there is no active network.
            val activeNetworkInfo = connectivityManager.activeNetworkInfo

            viewModelScope.launch {
                handleNetworkChange(activeNetworkInfo)
            }
        }
    }
}

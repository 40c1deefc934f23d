package com.ralrevel.play.ui.viewmodel

import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.android.dhsdk.play.PlayManagerProxy
import com.fendarel.AppRouter
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.ResolutionEntity
import com.ralrevel.common.PreloadChannelInfo
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.ResolutionItem
import com.ralrevel.play.customview.PlayerAbility
import com.ralrevel.play.ui.viewmodel.dispatcher.PlayEventDispatcher
import com.galtedex.core.base.BaseViewModel
import app.play.PlayManager2
import app.ui.loading.PlayStateListener
import playevent.NetSDKCallback
import logging.TraceLogger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.android.dhsdk.play.windowcomponent.uiless.UILessPlayResult

class MultiWindowPreviewViewModel : BaseViewModel(), PlayerAbility, PlayStateListener {

    /**
     * Does nothing while a talk request is still pending on this window or its stream has not
     * started playing.
     */
    private fun operateTalk(p: DevicePlayEntity, currentIdx: Int) {
        val info = getPlayManager3().getPlayerWindowInfo(p.winIndex)
        if (info != null && info.isTalkRequesting) {
            return
        }
        if (!getPlayManager3().isStreamPlayed(p.winIndex)) {
            return
        }
        // A second press while talking stops the talk and returns without starting a new one.
        if (getPlayManager3().isTalking(p.winIndex)) {
            audioOn = true
            getPlayManager3().stopTalk(p.winIndex)
            return
        }
        // Audio opened by the user is closed before talk starts, and the bottom bar is refreshed
        // to match.
        if (p.isOperateAudioOpened && getPlayManager3().isOpenAudio(p.winIndex)) {
            getPlayManager3().closeAudio(p.winIndex)
            refreshAudioBottomBarItem(p)
        }
        viewModelScope.launch {
            val pm = getPlayManager3()
            // Only one window may talk at once; -1 means no window is talking.
            if (pm.getTalkingIndex() != -1) {
                pm.stopTalk(pm.getTalkingIndex())
                // Give the other window's talk time to stop before starting this one
                delay(100)
            }
            var handleKey: String? = pm.getHandleKey(p.winIndex)
            // A handle key the manager rejects for this window is replaced with an empty one
            // before building the talk parameters.
            if (!TextUtils.isEmpty(handleKey) && !pm.isOptHandleOK(p.winIndex, handleKey)) {
                handleKey = ""
            }
            TraceLogger.debug("SMBPlay", "operateTalk handleKey=" + handleKey)
            val params = PlayManager2.createTalk(p, p.devTalkType, "talk", handleKey!!)
            // getPlayManager3 returns the same lazy instance as pm.
            getPlayManager3().startTalk(p.winIndex, params)
        }
    }

    private var audioOn = false

    private var currentDevicePlayEntity: DevicePlayEntity? = null
    private var preloadResults: Map<PreloadChannelInfo, UILessPlayResult>? = null
    private val handler: Lazy<Handler> = lazy { createHandler() }
    private val playManager: Lazy<PlayManagerProxy> = lazy { PlayManagerProxy() }
    private var devicePlayEntities: MutableList<DevicePlayEntity> = arrayListOf()
    private var deviceEntities2: MutableList<DeviceEntity> = mutableListOf()
    private var playEntities: MutableList<DevicePlayEntity> = arrayListOf()
    private var currentGroupId: String = "-1"

    private val eventDispatcher: Lazy<NetSDKCallback> = lazy {
        PlayEventDispatcher(getPlayManager3(), this)
    }

    class ChannelSelectBinder(list: List<ChannelSelectItem>) : android.os.Binder() {
        private val items = list
        fun getItems(): List<ChannelSelectItem> = items
    }

    private fun parseIntent(intent: android.content.Intent) {
        val extra = intent.getBundleExtra("selected_channel_bundle")
            ?.getBinder("play_multi_window_select_channel_item_list") as ChannelSelectBinder?
        val selectedItems = extra?.getItems()
        var orientation = intent.getBooleanExtra("play_multi_window_orientation_landscape", false)
        // When the bundle is present, its landscape flag overrides the top-level extra.
        orientation = intent.getBundleExtra("selected_channel_bundle")?.getBoolean("play_multi_window_orientation_landscape") ?: orientation
        val intentExtra = intent.getStringExtra("play_multi_window_current_group_id")
        val groupId = intentExtra ?: "-1"
        val selectedDevice: DeviceEntity? = intent.getParcelableExtra<DeviceEntity?>("play_multi_window_select_device")
        if (intent.hasExtra("play_preload_play_result")) {
            @Suppress("UNCHECKED_CAST")
            preloadResults = intent.getSerializableExtra("play_preload_play_result") as Map<PreloadChannelInfo, UILessPlayResult>?
        }
        // Priority: a selected device first, then a group id, then the selected channel items.
        if (selectedDevice != null) {
            val filtered = devicePlayEntities.filter { entity ->
                val dev = entity.deviceEntity
                // A match needs the same cloud flag and port, the group when one is given, and a
                // channel of the selected device with the same parent device id and channel id.
                val match = dev.fromCloud() == selectedDevice.fromCloud() && dev.devPort == selectedDevice.devPort &&
                    (groupId == "-1" || entity.groupId.contains(groupId)) &&
                    selectedDevice.deviceChannels.any { c -> c.deviceId == entity.currentChannel.parentDeviceId && entity.currentChannel.id == c.id }
                match
            }
            // With no match, nothing is reset and no cameras are added.
            if (filtered.isNotEmpty()) {
                playEntities = filtered as MutableList<DevicePlayEntity>
                resetPlayWindowMode(orientation)
                addCamerasByDevicePlayEntities()
                return
            }
        } else {
            // With a group id, loading is shown even when no entity matches, and cameras are not
            // added here.
            if (groupId != "-1") {
                currentGroupId = groupId
                val groupFiltered = devicePlayEntities.filter { it.groupId.contains(groupId) }
                if (groupFiltered.isNotEmpty()) {
                    playEntities = groupFiltered as MutableList<DevicePlayEntity>
                    resetPlayWindowMode(orientation)
                }
                viewModelScope.launch { _loadingFlow.value = true }
                return
            }
            // Empty or missing selection shows loading and still resets the window layout.
            if (selectedItems == null || selectedItems.isEmpty()) {
                viewModelScope.launch { _loadingFlow.value = true }
                resetPlayWindowMode(orientation)
                return
            }
            val itemFiltered = devicePlayEntities.filter { entity ->
                selectedItems.any { it.deviceId == entity.deviceId && entity.currentChannel.id == it.channelId.toString() && entity.isLocalDev == it.isLocalDev }
            }
            if (itemFiltered.isNotEmpty()) {
                playEntities = itemFiltered as MutableList<DevicePlayEntity>
                resetPlayWindowMode(orientation)
                addCamerasByDevicePlayEntities()
            }
        }
    }

    private fun getNetSdkCallback(): NetSDKCallback {
        return eventDispatcher.value
    }

    private fun getPlayManager3(): PlayManagerProxy {
        return playManager.value
    }

    private fun stopAudio(p: DevicePlayEntity) {
        if (!p.isOperateAudioOpened) {
            return
        }
        if (getPlayManager3().isOpenAudio(p.winIndex)) {
            getPlayManager3().closeAudio(p.winIndex)
        }
        refreshAudioBottomBarItem(p)
    }

    private fun enterSleepMode(p: DevicePlayEntity) {
        // Repeat calls are ignored once the window is asleep.
        if (p.isSleepMode) return
        p.isSleepMode = true
        p.isWaitingSleepMode = false
        // Sleep is flagged on both the entity and the window info before the stream stops, and the
        // waiting flag is cleared.
        val info = getPlayManager3().getPlayerWindowInfo(p.winIndex)
        if (info != null) {
            info.isSleeping = true
            info.isWaitingSleep = false
        }
        getPlayManager3().notifyPlayInfoBeanChange(p.winIndex)
        getPlayManager3().stopSingle(p.winIndex)
        val cur = currentDevicePlayEntity
        if (cur != null && cur == p) {
            refreshCurrentDevice(cur)
        }
    }

    private fun indexOfBottomBarItem(key: MultiWindowBottomBarItemKey): Int {
        // Reads only the most recently replayed list; -1 when nothing was emitted or the key is
        // absent.
        val list = bottomMenuEvents.replayCache
        if (list.isNotEmpty()) {
            val items = list[0]
            items.forEachIndexed { index, it ->
                if (it.key == key) {
                    return index
                }
            }
        }
        return -1
    }

    private fun changeResolution(b: ResolutionItem, p: DevicePlayEntity) {
        // Overseas devices map the chosen stream type to a channel resolution first.
        if (isOverSeaDevice(p)) {
            p.mockStreamTypeToResolutionForOverSea()
            p.currentResolution = p.currentChannel.resolutions.find { it.streamType == b.streamType }
        }
        val rs = ResolutionEntity(b.streamType, b.name, b.imageSize, b.mode, false)
        AppRouter.RouterServiceLocator.getResolutionService()
            .saveCurrentResolution(p.deviceEntity, p.currentChannel, rs)
        // The saved resolution takes effect when the player is refreshed.
        refreshPlayer(p)
    }

    private fun setWaitingSleepMode(p: DevicePlayEntity, b: Boolean) {
        p.isWaitingSleepMode = b
        // The window info mirrors the entity flag only when the manager has info for that window.
        val info = getPlayManager3().getPlayerWindowInfo(p.winIndex)
        if (info != null) {
            info.isWaitingSleep = b
        }
        val cur = currentDevicePlayEntity
        if (cur != null && cur == p) {
            refreshCurrentDevice(cur)
        }
    }
}

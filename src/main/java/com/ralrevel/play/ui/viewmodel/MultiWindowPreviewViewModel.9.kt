package com.ralrevel.play.ui.viewmodel

import android.content.Context
import android.os.Binder
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.android.dhsdk.play.common.PlayStatusType
import com.android.dhsdk.play.windowcomponent.uiless.UILessPlayResult
import com.fendarel.AppRouter
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.common.PreloadChannelInfo
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.LoadingProgressConfig
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.customview.PlayerAbility
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.toSafeFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import norvebex.logger.NorveBexLogger
import app.ui.loading.PlayStateListener
import repository.PreviewRepository

class MultiWindowPreviewViewModel: BaseViewModel(), PlayerAbility, PlayStateListener {
    private val lock = Any()
    private val pendingWindowIndexes = hashSetOf<Int>()
    private var currentDevicePlayEntity: DevicePlayEntity? = null
    private var gridRows = 0
    private var appContext: Context? = null

    private var currentWindowIndex = 0
    private var currentDeviceId: String? = null
    private var preloadResults: Map<PreloadChannelInfo, UILessPlayResult>? = null
    private var isVisible: Boolean = false
    // 当前播放索引
    private var currentIndex: Int = 0
    private var isRefreshPlayer: Boolean = false
    private var audioOn = false
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    private var devicePlayEntities = mutableListOf<DevicePlayEntity>()
    var currentGroupId: String = "-1"
    private var deviceEntities2 = mutableListOf<DeviceEntity>()

    val electronicZoomState: StateFlow<Boolean> = MutableStateFlow(false)

    private val singleViewPlayEvents = MutableStateFlow(false)
    val singleViewPlayState: StateFlow<Boolean> = singleViewPlayEvents.asStateFlow()

    private val _loadingEvents = MutableSharedFlow<Boolean>()
    val loadingEvents: SharedFlow<Boolean> = _loadingEvents.asSharedFlow()

    private val bottomItemUpdates = MutableSharedFlow<Pair<Int, MultiWindowBottomMenuItem>>()
    val menuItemClickEvent: SharedFlow<Pair<Int, MultiWindowBottomMenuItem>> = bottomItemUpdates.asSharedFlow()

    val resOptionClickEvents: SharedFlow<Boolean> = MutableSharedFlow()

    private val previewRepository = PreviewRepository()

    private val eventDispatcher: Boolean by lazy { false }

    /**
     * 包装通道选择列表的 Binder
     */
    class ChannelListBinder(val list: List<ChannelSelectItem>) : Binder()

    companion object

    private fun verifyNvrChannelPassword(winIndex: Int, pwd: String) {
        // If no entity is bound to this window, the request is skipped and the loading indicator
        // is never shown.
        val devicePlayEntity = getDeviceEntity2(winIndex) ?: return
        viewModelScope.launch {
            loadingEvents1.emit(LoadingProgressConfig(true))
            toSafeFlow(
                { DeviceControlRequest.nvrChannelPasswordRequest(devicePlayEntity, pwd) },
                onCompletion = {
                    loadingEvents1.emit(LoadingProgressConfig(false))
                },
                onError = { e ->
                    e.printStackTrace()
                    viewModelScope.launch {
                        // The indicator is hidden again on error, in a separate coroutine launched
                        // from the error callback.
                        loadingEvents1.emit(LoadingProgressConfig(false))
                    }
                }
            ).collect {
                // This logs once for each value the request flow emits.
                NorveBexLogger.instance.debug("SMBPlay", "${devicePlayEntity.channelId} 验证密码成功, winIndex=$winIndex")
            }
        }
    }

    private fun postPlayStatus(winIndex: Int, playStatusType: PlayStatusType){
        // Posting to the main looper means handlePlayError always runs on the main thread,
        // whichever thread reports the status.
        handler.post {
            handlePlayError(
                winIndex = winIndex,
                playStatusType = playStatusType
            )
        }
    }

    private fun refreshAudioBottomBarItem(devicePlayEntity: DevicePlayEntity){
        val index = indexOfBottomBarItem(MultiWindowBottomBarItemKey.AUDIO)
        // indexOfBottomBarItem returns -1 when the audio item is absent, so no update is emitted
        // then.
        if (index > -1) {
            viewModelScope.launch {
                bottomItemUpdates.emit(index to createBottomMenuItem(MultiWindowBottomBarItemKey.AUDIO, devicePlayEntity))
            }
        }

    }

    private fun refreshResolutionBottomBar(devicePlayEntity: DevicePlayEntity) {
        val key = MultiWindowBottomBarItemKey.RESOLUTION
        val position = indexOfBottomBarItem(key)
        // If the bar has no resolution item, nothing is emitted and the current device is
        // refreshed instead.
        if (position < 0) {
            refreshCurrentDevice(devicePlayEntity)
            return
        }
        val updateItem = createBottomMenuItem(key, devicePlayEntity)
        // The permission is checked only when the currently selected entity, not the one passed
        // in, supports VQS. Otherwise the item keeps the permission that createBottomMenuItem gave
        // it.
        if (currentDevicePlayEntity?.supportVQS == true) {
            updateItem.hasPermission = AppRouter.getDeviceService()
                .getSharerPermission(devicePlayEntity.deviceId, devicePlayEntity.channelId, "RESOLUTION")
        }
        viewModelScope.launch {
            bottomItemUpdates.emit(position to updateItem)
        }
    }

    /**
     * 没有音频帧时关闭对应窗口的音频，并刷新底部音频按钮
     */
    private fun resetChannelAudioDueToNoAudioFrame(winIndex: Int) {
        // Only the first entity bound to this window is reset. If none is bound, nothing changes.
        devicePlayEntities.firstOrNull { it.winIndex == winIndex }?.let { entity ->
            NorveBexLogger.instance.debug("SMBPlay", "reset audio off, no audio frame, winIndex=$winIndex")
            // The player is closed only if its audio is open, but the entity is marked as
            // audio-off in both cases.
            if (playManager.isOpenAudio(winIndex)) {
                playManager.closeAudio(winIndex)
            }
            setAudioOpened(entity, false)
            // The bottom bar shows only the current window, so other windows change their state
            // without any UI update.
            if (currentDevicePlayEntity?.winIndex == winIndex) {
                val key = MultiWindowBottomBarItemKey.AUDIO
                val position = indexOfBottomBarItem(key)
                val updateItem = createBottomMenuItem(key, entity)
                updateItem.hasPermission = AppRouter.getDeviceService()
                    .getSharerPermission(entity.deviceId, entity.channelId, "AUDIO")
                viewModelScope.launch {
                    bottomItemUpdates.emit(position to updateItem)
                }
            }
        }
    }

}

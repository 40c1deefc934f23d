package com.ralrevel.play.ui.viewmodel

import android.content.Context
import android.os.Binder
import androidx.lifecycle.viewModelScope
import com.android.dhsdk.play.common.PlayStatusType
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.fendarel.AppRouter
import com.fendarel.FlowEventBus
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.GroupEntity
import com.ralrevel.bean.ResolutionEntity
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.LoadingProgressConfig
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.bean.PlayEvent
import com.ralrevel.play.bean.ResolutionItem
import com.ralrevel.play.bean.TransportProtocolData
import com.ralrevel.play.customview.PlayWindowListener
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.AbilityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import listener.PreviewEventListener
import logger.TraceLogger
import player.PlayerCallback
import app.play.PlayCameraUtils
import app.play.PlayManager2
import protocol.TransportProtocol

class MultiWindowPreviewViewModel : BaseViewModel(),
    PlayWindowListener,
    PreviewEventListener {

    class ChannelSelectBinder(private val items: List<ChannelSelectItem>) : Binder() {
        fun getItems(): List<ChannelSelectItem> = items
    }

    private var devicePlayEntities = mutableListOf<DevicePlayEntity>()

    private var playEntities = mutableListOf<DevicePlayEntity>()

    private var currentGroupId = "-1"

    private var deviceEntities2 = mutableListOf<DeviceEntity>()

    private val handler by lazy {
        createHandler()
    }

    private lateinit var audioOpenState: StateFlow<Boolean>
    private lateinit var loadingEvents: MutableStateFlow<Boolean>

    private lateinit var audioSwitchState: StateFlow<Boolean>
    private lateinit var boolEvents: SharedFlow<Boolean>

    private lateinit var bottomMenuClickEvents: MutableSharedFlow<Pair<Int, MultiWindowBottomMenuItem>>
    lateinit var bottomMenuFlow: SharedFlow<Pair<Int, MultiWindowBottomMenuItem>>
        private set

    private lateinit var groupsEvents: MutableSharedFlow<List<GroupEntity>>

    lateinit var groupsFlow: SharedFlow<List<GroupEntity>>
        private set
    private lateinit var windowModeFlow: MutableStateFlow<PlayWindowMode>

    private lateinit var mutableStreamFlow: MutableSharedFlow<Boolean>

    private lateinit var loadingProgress: MutableSharedFlow<LoadingProgressConfig>

    private lateinit var mutableGroupsFlow: MutableSharedFlow<List<Int>>

    private var isVisible = false

    private var audioEnabled2 = false
    private lateinit var audioEnabled: MutableSharedFlow<Boolean>

    private var appContext: Context? = null

    private lateinit var audioController: PlayerCallback

    private var currentDevicePlayEntity: DevicePlayEntity? = null

    companion object

    /**
     * Clears the enabled flag on every resolution of the channel, then enables the matching one.
     * If the item is not in the list, a new entity is built and enabled, and no list entry stays
     * enabled.
     */
    private fun createResolutionEntity(target: DevicePlayEntity, item: ResolutionItem): ResolutionEntity {
        val resolutions = target.currentChannel.resolutions
        var selected = findResolution(resolutions, item.mode, item.name, item.streamType)
        if (selected == null) {
            selected = ResolutionEntity(item.streamType, item.name, item.imageSize, item.mode, true)
        }
        for (temp in resolutions) {
            temp.enable = false
        }

        val toSelect = findResolution(resolutions, selected.mode, selected.name, selected.streamType)
        val realToSelect = toSelect ?: selected
        realToSelect.enable = true

        //更新当前选中的分辨率
        target.currentResolution = realToSelect

        return realToSelect
    }

    private fun changePlayerCameraStreamType(resolution: ResolutionItem, target: DevicePlayEntity) {
        val camera = playManager.getCamera(target.winIndex)
        if (camera != null) {
            setStreamType(camera, resolution.streamType)
            camera.childCamera?.let { setStreamType(it, resolution.streamType) }

            viewModelScope.launch {
                if (appContext != null) loadingProgress.emit(LoadingProgressConfig(true))
            }

            // The seamless switch waits up to 15000 ms. The resolution is only updated when it
            // reports success, so a failed switch leaves the old resolution selected.
            if (AppRouter.lormeVik().isStreamChangeBGEnable && playManager.isStreamPlayed(target.winIndex)) {
                playManager.changeStreamSeamless(target.winIndex, camera, 15000) { ok ->
                    if (ok) {
                        playManager.onlyUpdateCameraInfo(target.winIndex, camera)
                        changeResolution(resolution, target)
                    }
                }
            } else {
                // Without a seamless switch, the window is stopped and replayed with the updated
                // camera info.
                playManager.onlyUpdateCameraInfo(target.winIndex, camera)
                playManager.stopSingle(target.winIndex)
                playManager.playSingle(target.winIndex)
                changeResolution(resolution, target)
            }

            // Set whenever a camera exists for the window, on either path.
            this.isVisible = true
        }
    }

    private fun operateAudioState(target: DevicePlayEntity) {
        refreshOperateAudio(target)
        refreshCurrentDevice(target)
        // Audio is reopened only when no talk session holds a window, the user left audio on, and
        // the stream is already playing.
        if (playManager.talkingIndex == -1 && target.isOperateAudioOpened && playManager.isStreamPlayed(target.winIndex)) {
            operateAudio(target, position = indexOfBottomBarItem(MultiWindowBottomBarItemKey.AUDIO), open = true)
        }
    }

    /**
     * Order matters: listeners are told first, the window is stopped, the preview shown for this
     * window is refreshed, and the loading indicator is hidden, all before any retry.
     */
    private fun handlePlayError(winIndex: Int, status: PlayStatusType) {
        audioController.onPlayError(winIndex)
        playManager.stopSingle(winIndex)
        val preview = currentDevicePlayEntity
        if (preview != null && preview.winIndex == winIndex) {
            refreshCurrentDevice(preview)
        }
        viewModelScope.launch {
            loadingProgress.emit(LoadingProgressConfig(false))
        }

        // Only a failure with status type 5 and this code is retried with another transport
        // protocol. Every other failure is recorded as a failed stream and playback stays stopped.
        val key = "504036"
        if (status.type != 5 || status.code != key) {
            recordStreamResult(winIndex, streamSucceeded = false)
            return
        }

        val target = playEntities.find { it.winIndex == winIndex }

        // When no entity matches the window, the ability check runs on an empty string. The retry
        // then goes ahead only if that empty ability is accepted.
        if (!PlayManager2.supportsAbility(target?.ability ?: "")) {
            recordStreamResult(winIndex, streamSucceeded = false)
            return
        }

        // 更换传输协议后重新播放
        val playKey = TransportProtocol.currentType()
        val protocolData = TransportProtocolData(
            playKey,
            System.currentTimeMillis()
        )
        PlayManager2.saveTransportProtocolData(target?.deviceId.orEmpty(), protocolData)

        val camera = playManager.getCamera(winIndex)
        if (camera != null) {
            PlayCameraUtils.setTransportProtocol(camera, playKey)
            camera.childCamera?.let { PlayCameraUtils.setTransportProtocol(it, playKey) }
        }

        // Runs even when no camera exists for the window, so the replay always starts from the
        // stored camera info.
        playManager.onlyUpdateCameraInfo(winIndex, camera)
        playManager.playSingle(winIndex)
    }

    /**
     * 切换码流
     */
    private fun changeStreamTypeByNet(
        item: ResolutionItem,
        target: DevicePlayEntity
    ) {
        // The work runs on IO. Flow emissions are launched back on viewModelScope, so the loading
        // state is updated on its own dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            viewModelScope.launch {
                loadingProgress.emit(LoadingProgressConfig(true))
            }

            val canVerifyPsk = runCatching {
                canPlayWithPassword(
                    target.deviceId,
                    target.channelId.toString(),
                    item.mode,
                    AbilityUtils.hasTcm(
                        target.deviceEntity.ability
                    )
                )
            }

            if (canVerifyPsk.isSuccess) {
                // A null answer counts as "cannot verify". The loading indicator is hidden, and
                // nothing is switched or saved.
                val canVerifyPassword = canVerifyPsk.getOrNull() ?: false

                viewModelScope.launch {
                    loadingProgress.emit(LoadingProgressConfig(false))
                }

                if (canVerifyPassword) {
                    // The player's stream is only switched for devices with TCM ability, and only
                    // when the requested stream type differs from the camera's.
                    if (AbilityUtils.hasTcm(target.deviceEntity.ability)) {
                        val camera = playManager.getCamera(target.winIndex)
                        if (item.streamType != getWindowIndex(camera)) {
                            viewModelScope.launch {
                                //播放器重新更换播放码流
                                changePlayerCameraStreamType(item, target)
                            }
                        }
                    }

                    //库中查找分辨率，更新字段
                    val updateResult = if (!isOverSeaDevice(target)) {
                        createResolutionEntity(target, item)
                    } else {
                        target.currentResolution ?: ResolutionEntity(
                            item.streamType,
                            item.name,
                            item.imageSize,
                            item.mode,
                            false
                        )
                    }

                    // A copy with enable false is what gets saved and broadcast, so the selection
                    // flag stays in the channel's own list.
                    var updateResponse = ResolutionEntity(
                        updateResult.streamType,
                        updateResult.name,
                        updateResult.imageSize,
                        updateResult.mode,
                        false
                    )
                    AppRouter.lormeVik().saveCurrentResolution(
                        target.deviceEntity,
                        target.currentChannel,
                        updateResponse
                    )

                    //发送流变更通知
                    val currentChannelId = target.currentChannel.id
                    val event = PlayEvent.resloutionChanged(
                        target.deviceId,
                        currentChannelId,
                        updateResponse
                    )
                    FlowEventBus.post(event)

                    //刷新设备
                    refreshEntity(target)

                    // 双目设备（支持VQS）需要同步刷新关联通道的分辨率
                    val isDoubleCameraChannel = target.deviceEntity.isDoubleCamera && target.deviceEntity.hasAbility("VQS")
                    if (isDoubleCameraChannel) {
                        resolveDevicePlayEntity(target)?.let {
                            val parentResolution = it.currentChannel.resolutions
                            it.currentResolution = parentResolution.firstOrNull { temp -> temp.name == item.name }
                        }
                    }

                    viewModelScope.launch {
                        mutableStreamFlow.emit(true)
                    }
                }
            }

            /*处理设备获取密码信息结果*/
            val checkError = canVerifyPsk.exceptionOrNull()
            // Any exception from the password check hides the loading indicator and is otherwise
            // only printed.
            checkError?.let {
                it.printStackTrace()
                viewModelScope.launch {
                    loadingProgress.emit(LoadingProgressConfig(false))
                }
            }
        }
    }

    private fun handleVerifyPskResult(target: DevicePlayEntity, password: String) {
        TraceLogger.debug(
            "SMBPlay",
            "handleVerifyPskResult winIndex=${target.winIndex}"
        )

        // Every window showing the same device gets the new password, not just the window that
        // asked.
        val sameDeviceWindows = devicePlayEntities.filter {
            target.deviceId == it.deviceId
        }
        sameDeviceWindows.forEach { item ->
            PlayCameraUtils.updateDevicePsk(
                playManager,
                item,
                password,
                hasWindow(item.winIndex)
            )
        }
    }

    /**
     * Updates the in-memory flag and also persists it per device channel, so the user's audio
     * choice survives reloads.
     */
    private fun setAudioOpened(target: DevicePlayEntity, opened: Boolean) {
        target.isOperateAudioOpened = opened
        AppRouter.lormeVik().saveChannelAudioUserOn(
            target.deviceEntity,
            target.currentChannel,
            opened
        )
    }

}

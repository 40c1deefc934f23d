package com.ralrevel.play.ui.viewmodel

import android.os.Binder
import android.os.Handler
import androidx.lifecycle.viewModelScope
import app.ui.loading.PlayStateListener
import com.android.dhsdk.play.camera.RTCamera.DirectRTCamera
import com.android.dhsdk.play.camera.RTCamera.HttpRTCamera
import com.android.dhsdk.play.camera.RTCamera.RTSPRTCamera
import com.android.dhsdk.play.camera.inner.Camera
import com.fendarel.AppRouter
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.customview.PlayerAbility
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.AbilityUtils
import config.AppConfig
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.f0_2
import kotlinx.coroutines.flow.l0_2
import kotlinx.coroutines.launch
import res.StringRes2

class MultiWindowPreviewViewModel : BaseViewModel(), PlayerAbility, PlayStateListener {
    private var devicePlayEntities: MutableList<DevicePlayEntity> = ArrayList()
    /**
     * "-1" is the group id held until a group is chosen.
     */
    private var currentGroupId: String = "-1" //当前分组Id

    private val bottomMenuEvents: MutableSharedFlow<List<MultiWindowBottomMenuItem>>

    private val loadingEvents: MutableStateFlow<Boolean>

    private var audioOn = false

    private val handler: Handler by lazy { createHandler() }

    private val audioOpenState: l0_2<Boolean>

    private val audioSwitchState: l0_2<Boolean>

    private val enabledFlow: f0_2<Boolean>
    private val bottomBarFlow: MutableStateFlow<Boolean>

    private val expandedStateFlow: f0_2<Boolean>

    private val audioEnabled: MutableSharedFlow<Boolean>

    /**
     * Being a Binder, this can go into a Bundle with putBinder, and the list inside it is not
     * parceled.
     */
    class ChannelSelectBinder(val list: List<ChannelSelectItem>) : Binder()

    private var deviceEntities2: MutableList<DeviceEntity> = ArrayList()

    private val audioSwitchEvents: f0_2<Boolean>

    private val audioHandler: Lazy<Handler>

    private val deferredSetting: Lazy<*>

    private var isStreaming = false

    /**
     * Rebuilds the bottom bar for one window. Item order is audio, then talk and open-door for VTO
     * devices or PTZ and talk for others, then snapshot, record, resolution and optional playback.
     * Each item's permission comes from the sharer service for that device and channel.
     */
    private fun refreshView(currentDevicePlayEntity: DevicePlayEntity) {
        currentDevicePlayEntity.setOperateAudioOpened(isChannelAudioOn(currentDevicePlayEntity))

        val items = mutableListOf<MultiWindowBottomMenuItem>()

        // The audio item is added only when lacksDefaultAbility returns true for this entity's
        // ability.
        if (AbilityUtils.lacksDefaultAbility(currentDevicePlayEntity.getAbility())) {
            val audio = createBottomMenuItem(
                MultiWindowBottomBarItemKey.AUDIO,
                currentDevicePlayEntity
            ).apply {
                setHasPermission(
                    AppRouter.sharerService().getSharerPermission(
                        currentDevicePlayEntity.getDeviceId(), currentDevicePlayEntity.getChannelId(),
                        "AUDIO"
                    )
                )
            }
            items.add(audio)
        }

        if (currentDevicePlayEntity.isVTODevice()) {
            if (AppRouter.sharerService().isAllowTalkFunction()) {
                val talk = createBottomMenuItem(
                    MultiWindowBottomBarItemKey.TALK,
                    currentDevicePlayEntity
                ).apply {
                    setHasPermission(
                        AppRouter.sharerService().getSharerPermission(
                            currentDevicePlayEntity.getDeviceId(),
                            currentDevicePlayEntity.getChannelId(),
                            "TALK"
                        )
                    )
                }
                items.add(talk)
            }
            val openDoor = createBottomMenuItem(
                MultiWindowBottomBarItemKey.OPEN_DOOR,
                currentDevicePlayEntity
            ).apply {
                setHasPermission(
                    AppRouter.sharerService().getSharerPermission(
                        currentDevicePlayEntity.getDeviceId(), currentDevicePlayEntity.getChannelId(),
                        "OPEN_DOOR"
                    )
                )
            }
            items.add(openDoor)
        } else {
            val ptz = createBottomMenuItem(MultiWindowBottomBarItemKey.PTZ, currentDevicePlayEntity)
                .apply {
                    setHasPermission(
                        AppRouter.sharerService().getSharerPermission(
                            currentDevicePlayEntity.getDeviceId(), currentDevicePlayEntity.getChannelId(),
                            "PTZ"
                        )
                    )
                }
            items.add(ptz)
            if (AppRouter.sharerService().isAllowTalkFunction()) {
                val talk = createBottomMenuItem(
                    MultiWindowBottomBarItemKey.TALK,
                    currentDevicePlayEntity
                ).apply {
                    setHasPermission(
                        AppRouter.sharerService().getSharerPermission(
                            currentDevicePlayEntity.getDeviceId(), currentDevicePlayEntity.getChannelId(),
                            "TALK"
                        )
                    )
                }
                items.add(talk)
            }
        }

        val snapshot =
            createBottomMenuItem(MultiWindowBottomBarItemKey.SNAPSHOT, currentDevicePlayEntity)
                .apply {
                    setHasPermission(
                        AppRouter.sharerService().getSharerPermission(
                            currentDevicePlayEntity.getDeviceId(), currentDevicePlayEntity.getChannelId(),
                            "SNAPSHOT"
                        )
                    )
                }
        items.add(snapshot)

        val record = createBottomMenuItem(
            MultiWindowBottomBarItemKey.RECORD,
            currentDevicePlayEntity
        )
            .apply {
                setHasPermission(
                    AppRouter.sharerService().getSharerPermission(
                        currentDevicePlayEntity.getDeviceId(), currentDevicePlayEntity.getChannelId(),
                        "RECORD"
                    )
                )
            }
        items.add(record)

        val resolution =
            createBottomMenuItem(MultiWindowBottomBarItemKey.RESOLUTION, currentDevicePlayEntity)
                .apply {
                    // Without VQS support the resolution item keeps whatever permission
                    // createBottomMenuItem gave it; the sharer lookup is skipped.
                    if (currentDevicePlayEntity.getSupportVQS()) {
                        setHasPermission(
                            AppRouter.sharerService().getSharerPermission(
                                currentDevicePlayEntity.getDeviceId(), currentDevicePlayEntity.getChannelId(),
                                "RESOLUTION"
                            )
                        )
                    }
                }
        items.add(resolution)
        if (AppConfig.config().isMultiWindowShowPlayback()) {
            val playBack = createBottomMenuItem(
                MultiWindowBottomBarItemKey.PLAYBACK,
                currentDevicePlayEntity
            )
            items.add(playBack)
        }

        // Stop a running talk when the talk permission is missing
        val talk = items.firstOrNull { it.getKey() == MultiWindowBottomBarItemKey.TALK }
        // A talk already running in this window is stopped once the talk item lacks permission.
        // This happens only when the window's stream is played and playManager reports it talking.
        // audioOn is set before stopTalk is called.
        if (talk != null && !talk.isHasPermission) {
            val isStreamPlayed =
                playManager.isStreamPlayed(currentDevicePlayEntity.getWinIndex())
            if (isStreamPlayed && playManager.isTalking(currentDevicePlayEntity.getWinIndex())) {
                audioOn = true
                playManager.stopTalk(currentDevicePlayEntity.getWinIndex())
            }
        }

        // The loading flag is raised only after the rebuilt menu has been offered to
        // bottomMenuEvents.
        bottomMenuEvents.tryEmit(items)
        loadingEvents.value = true
    }

    /**
     * HTTP and RTSP cameras carry the stream type twice, in the camera param and in its ext info.
     * Both are set so they cannot disagree. Direct cameras have no ext info, and any other camera
     * type is left unchanged.
     */
    private fun setStreamType(camera: Camera, streamType: Int) {
        if (camera is HttpRTCamera) {
            camera.getCameraParam()?.apply {
                setStreamType(streamType)
                getHttpExtInfo()?.setStreamType(streamType)
            }
        } else if (camera is RTSPRTCamera) {
            camera.getCameraParam()?.apply {
                setStreamType(streamType)
                getRtspExtInfo()?.setStreamType(streamType)
            }
        } else if (camera is DirectRTCamera) {
            camera.getCameraParam()?.apply {
                setStreamType(streamType)
            }
        }
    }

    /**
     * Returns true only when the window's stream is played and the open or close call returned 0.
     * A null open toggles the current state; true or false forces it.
     */
    private fun operateAudio(
        devicePlayEntity: DevicePlayEntity,
        position: Int,
        open: Boolean? = null
    ): Boolean {
        // Audio cannot be changed while any window is talking, because getTalkingIndex is -1 only
        // when none is. The tip is shown and nothing else changes.
        if (playManager.getTalkingIndex() != -1) {
            viewModelScope.launch {
                messageFlow.emit(
                    getStringById(StringRes2.talking_tip)
                )
            }
            return false
        }

        if (playManager.isStreamPlayed(devicePlayEntity.getWinIndex())) {
            val alsoOpen = open ?: if (!playManager.isOpenAudio(devicePlayEntity.getWinIndex())) {
                true
            } else {
                false
            }
            val result = if (alsoOpen) {
                // Audio focus is requested before opening, never before closing.
                requestAudioFocus()
                playManager.openAudio(devicePlayEntity.getWinIndex())
            } else {
                playManager.closeAudio(devicePlayEntity.getWinIndex())
            }
            if (result == 0) {
                // The entity's flag is read back from playManager rather than taken from alsoOpen,
                // so it matches what the player actually reports.
                devicePlayEntity.setOperateAudioOpened(
                    playManager.isOpenAudio(
                        devicePlayEntity.getWinIndex()
                    )
                )
                // Device audio is updated only after a successful open, not after a close.
                if (alsoOpen) {
                    updateDeviceAudio(devicePlayEntity)
                }
                val item = createBottomMenuItem(MultiWindowBottomBarItemKey.AUDIO, devicePlayEntity)
                item.setHasPermission(
                    AppRouter.sharerService().getSharerPermission(
                        devicePlayEntity.getDeviceId(), devicePlayEntity.getChannelId(),
                        "AUDIO"
                    )
                )
                // The rebuilt audio item is emitted with its position so that the single slot can
                // be redrawn.
                viewModelScope.launch {
                    menuItemClickEvents.emit(position to item)
                }
                return true
            }
        }
        return false
    }


    /**
     * Toggles PTZ mode for the window. Nothing happens, and nothing is emitted, while the stream
     * is not played.
     */
    private fun operatePTZ(devicePlayEntity: DevicePlayEntity, position: Int) {
        if (playManager.isStreamPlayed(devicePlayEntity.getWinIndex())) {
            val isPTZ = !devicePlayEntity.isPTZ()
            devicePlayEntity.setPTZ(isPTZ)
            viewModelScope.launch {
                // Preview follows the new PTZ state, and the audio flow is refreshed from the
                // entity at the same time.
                previewEnabledFlow.value = devicePlayEntity.isPTZ()
                audioEnabledFlow.value = isDeviceAudioOpened(devicePlayEntity)
            }
            val item = createBottomMenuItem(MultiWindowBottomBarItemKey.PTZ, devicePlayEntity)
            item.setHasPermission(
                AppRouter.sharerService().getSharerPermission(
                    devicePlayEntity.getDeviceId(), devicePlayEntity.getChannelId(),
                    "PTZ"
                )
            )
            viewModelScope.launch {
                menuItemClickEvents.emit(position to item)
            }
        }
    }

    companion object
}

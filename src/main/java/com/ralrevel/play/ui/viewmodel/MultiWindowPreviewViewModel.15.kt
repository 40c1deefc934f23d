package com.ralrevel.play.ui.viewmodel

import android.content.Context
import android.os.Binder
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import com.android.dhsdk.play.IMediaPlayListener
import com.android.dhsdk.play.common.PlayStatusType
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.uiless.UILessPlayResult
import com.fendarel.BusEvent
import com.fendarel.FlowEventBus
import com.ralrevel.common.PreloadChannelInfo
import com.ralrevel.play.bean.ChannelSelectItem
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.customview.MultiWindowInfoCustomView
import com.ralrevel.play.customview.PlayerAbility
import com.galtedex.core.base.BaseViewModel
import logger.TraceLogger
import app.ui.loading.PlayStateListener
import kotlinx.coroutines.flow.a0_2
import kotlinx.coroutines.flow.f0_2
import kotlinx.coroutines.flow.l0_2
import kotlinx.coroutines.launch

class MultiWindowPreviewViewModel : BaseViewModel(),
    PlayerAbility, PlayStateListener {

    fun replayCurrentPage() {
        TraceLogger.log("SMBPlay", "replayCurrentPage")
        getPlayManager().playCurpage()
    }

    fun getStringById(@StringRes res: Int): String {
        // Returns an empty string until a context has been set.
        return appContext?.getString(res) ?: ""
    }

    fun getPlayingState(): l0_2<Boolean> {
        return _audioOpenState
    }

    class ChannelSelectBinder(val items: List<ChannelSelectItem>) : Binder()

    private val _bottomMenuSelection: f0_2<Pair<Int, MultiWindowBottomMenuItem>>
    val bottomMenuSelection: f0_2<Pair<Int, MultiWindowBottomMenuItem>>
        get() = _bottomMenuSelection

    private val _bottomMenuEvents: f0_2<Pair<Int, MultiWindowBottomMenuItem>>
    val bottomMenuEvents: f0_2<Pair<Int, MultiWindowBottomMenuItem>>
        get() = _bottomMenuEvents

    private val _channelSetEvents: f0_2<List<Int>>
    private val _stateFlag: a0_2<Boolean>
    private val _audioStateChangeEvents: f0_2<Boolean>

    private val _audioOpenState: l0_2<Boolean>
    private var isAudioEnabled: Boolean = false
    private var appContext: Context? = null

    // 设备列表
    private var playEntities: MutableList<DevicePlayEntity> = ArrayList()

    // 预加载的设备通道信息
    private var preloadDeviceChannels: Map<PreloadChannelInfo, UILessPlayResult>? = null
    private var currentWindowIndex: Int = 0
    private var currentDeviceSn: String? = null

    companion object

    inner class MultiWindowMediaPlayListener() : IMediaPlayListener() {

        override fun onPlayStatusCallback(
            index: Int,
            subWinIndex: Int,
            playStatusType: PlayStatusType?
        ) {
            super.onPlayStatusCallback(index, subWinIndex, playStatusType)
            when (playStatusType) {
                PlayStatusType.eStreamPlayed -> {
                    handleStreamResult(index, true)
                    val pos = getPlayManager().getWindowPositionByIndex(index)
                    // The window position can reach past the open entity list, so it is checked
                    // before indexing; without the check an out-of-range position would throw.
                    if (pos < openEntities.size) {
                        val customView = getPlayManager().getCustomView(
                            index, CustomViewType.IN_CELL_WINDOW,
                            "multi_window_info"
                        )
                        customView?.let {
                            val entity = openEntities[pos]
                            // The custom view update runs in viewModelScope, so it is cancelled
                            // once the view model is cleared.
                            viewModelScope.launch {
                                updateCustomViewEntity(it, entity, this@MultiWindowPreviewViewModel, index)
                            }
                        }
                    }
                    if (pos < openEntities.size) {
                        val entity = openEntities[pos]
                        handleWindowStopped(index)
                        // PTZ handling and the entity update apply only when the played window is
                        // the selected one.
                        selectedEntity?.also { selected ->
                            if (selected.winIndex == index) {
                                if (entity.isPTZ) {
                                    viewModelScope.launch {
                                        handlePtzStatus(this@MultiWindowPreviewViewModel)
                                    }
                                }
                                handleEntityUpdate(entity)
                            }
                        }
                    }
                    if (!isAudioEnabled) {
                        viewModelScope.launch {
                            handleNotAudioEnabled(this@MultiWindowPreviewViewModel)
                        }
                    }
                }

                PlayStatusType.ePlayFailed,
                PlayStatusType.eStatusTimeOut,
                PlayStatusType.ePlayDhHttpKeyError,
                PlayStatusType.eplayRtspKeyMismatch -> {
                    updatePlayStatus(index, playStatusType)
                }

                PlayStatusType.eStatusUnknown -> {
                    // Unknown statuses are passed on only for type codes 3 and 99; every other
                    // unknown code is dropped.
                    if (playStatusType.type == 3 || playStatusType.type == 99) {
                        updatePlayStatus(index, playStatusType)
                    }
                }

                PlayStatusType.eStreamStartRequest -> {
                    viewModelScope.launch {
                        handleStreamStartRequest(this@MultiWindowPreviewViewModel, index)
                    }
                }

                PlayStatusType.ePlaySleep -> {
                    selectedEntity?.also { selected ->
                        if (selected.winIndex == index) {
                            selectDeviceWindow(selected)
                        }
                    }
                    viewModelScope.launch {
                        handleSleepState(this@MultiWindowPreviewViewModel)
                    }
                }

                else -> {}
            }
        }

        override fun onPlayTime(index: Int, time: Long) {
            super.onPlayTime(index, time)
            val customView = getPlayManager().getCustomView(
                index, CustomViewType.IN_CELL_WINDOW,
                "multi_window_info"
            )
            // The view registered under "multi_window_info" must be a MultiWindowInfoCustomView;
            // any other type makes this cast throw.
            customView?.let {
                (customView as MultiWindowInfoCustomView).updateRecordTime(time)
            }
        }

        override fun onShowPlayView(index: Int, subIndex: Int) {
            super.onShowPlayView(index, subIndex)
            getPlayManager().getPlayerWindowInfo(index)?.also {
                // Sub window 1 reports the child camera; any other sub index reports the main
                // camera. Missing data gives an empty serial and channel -1.
                val param = if (subIndex == 1) {
                    PreloadChannelInfo(
                        deviceSn = it.camera?.childCamera?.deviceSN ?: "",
                        channelId = it.camera?.childCamera?.channelId ?: -1
                    )
                } else {
                    PreloadChannelInfo(
                        deviceSn = it.camera?.deviceSN ?: "",
                        channelId = it.camera?.channelId ?: -1
                    )
                }
                FlowEventBus.post(BusEvent.ChannelInfoEvent(param))
            }
        }

        override fun onPlayerCreateFinish(winIndex: Int) {
            super.onPlayerCreateFinish(winIndex)
            val deviceEntity2 = getDeviceEntity2(winIndex)

            // New fisheye devices start at 1:1 and switch to the real width and height once a
            // resolution callback arrives.
            if (deviceEntity2?.deviceEntity?.isNewFishEye == true) {
                // 新鱼眼设备按1:1比例显示
                getPlayManager().setViewProportion(winIndex, 1, 1)
            }
        }

        override fun onResolutionChanged(winIndex: Int, width: Int, height: Int) {
            super.onResolutionChanged(winIndex, width, height)
            val deviceEntity2 = getDeviceEntity2(winIndex)
            if (deviceEntity2?.deviceEntity?.isNewFishEye == true) {
                getPlayManager().setViewProportion(winIndex, width, height)
            } else if (getDeviceEntity2(winIndex)?.deviceEntity?.isSupportScaleSwitch == true) {
                getPlayManager().setViewProportion(winIndex, width, height)
            }

            // 只处理当前选中窗口的分辨率回调
            if (isAudioEnabled) {
                // 获取当前选中的窗口索引
                val currentSelectedWinIndex = selectedEntity?.winIndex
                // A null selection never matches, so resolution handling is skipped when nothing
                // is selected.
                if (currentSelectedWinIndex != null && winIndex == currentSelectedWinIndex) {
                    val name = selectedEntity?.currentResolution?.name
                    // A missing resolution name skips only the label update; the pending flag is
                    // still cleared and async handling still runs.
                    name?.let {
                        viewModelScope.launch {
                            updateResolutionName(this@MultiWindowPreviewViewModel, name)
                        }
                    }
                    // The flag is cleared before the async handler is launched, so the handler
                    // never sees it set for this callback.
                    pendingStreamPlay = false
                    viewModelScope.launch {
                        handleResolutionChangedAsync(this@MultiWindowPreviewViewModel)
                    }
                }

            }
        }

        override fun onShowBitrate(index: Int, subWinIndex: Int, bitrate: Float) {
            super.onShowBitrate(index, subWinIndex, bitrate)
            viewModelScope.launch {
                updateBitrate(index, this@MultiWindowPreviewViewModel, bitrate)
            }
        }

        override fun onPlayerTimeAndStamp(index: Int, subIndex: Int, time: Long, stamp: Long) {
            super.onPlayerTimeAndStamp(index, subIndex, time, stamp)
            // A sub-stream stamp (subIndex 1) is ignored once the main stream (subIndex 0) of the
            // same window is playing, so the main stream drives the stamp callback.
            if (subIndex == 1 && getPlayManager().isStreamPlayed(index, 0)) return
            // The window index passed to the lambda is the one closed, which may differ from the
            // reporting index.
            playerCallback.onPlayerStamp(index) { windowIndex ->
                closeWindow(windowIndex)
            }
        }

        override fun onAudioTimeAndStamp(index: Int, subIndex: Int, ip: String, stampTS: Long, localTS: Long) {
            super.onAudioTimeAndStamp(index, subIndex, ip, stampTS, localTS)
            playerCallback.onAudioStamp(index)

        }
    }
}

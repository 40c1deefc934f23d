/*
 * Connects a PlayManagerProxy to the preview player's overlay views and exposes the player's UI
 * state as LiveData. init must run first. It stores the proxy, registers a bitrate listener, an
 * operation listener and a view generator, then adds five overlay keys that the generator builds
 * on demand. Listener callbacks and the update methods look up the "preview_window_info" overlay
 * by key and push page, bitrate, battery or signal state into it. Before init, playManager is null
 * and every proxy call through it does nothing.
 */
package com.ralrevel.play.ui.viewmodel.preview

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.dhsdk.play.IMediaPlayListener
import com.android.dhsdk.play.IOperationListener
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.customview.ICustomViewGenerator
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView
import com.ralrevel.common.PlayKeyErrorType
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.PtzOperationEvent
import com.ralrevel.play.customview.PlayerAbility
import com.ralrevel.play.customview.PlayerChannelInfoCustomView
import com.ralrevel.play.customview.PlayerPTZPositionCustomView
import com.ralrevel.play.customview.PlayerPrivateModeCustomView
import com.ralrevel.play.customview.PreviewBallPositionCustomView
import com.ralrevel.play.customview.PreviewBallPositionTipCustomView
import com.ralrevel.play.customview.PreviewPtzOperationCustomView
import com.ralrevel.play.customview.PreviewWindowInfoCustomView
import com.ralrevel.play.util.isTopBottom
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.AbilityUtils
import config.BuildFlags

/**
 * 播放窗口信息
 */
class PreviewWindowInfoViewModel : BaseViewModel(), PlayerAbility {
    /**
     * Assigned only in init; until then each `playManager?.` call short-circuits to null.
     */
    override var playManager: PlayManagerProxy? = null
    /**
     * A single entity serves every window: getPlayEntity returns it whatever index is asked for.
     */
    private var devicePlayEntity: DevicePlayEntity? = null

    private val refreshing = MutableLiveData<Boolean>()

    //窗口是否可见
    private val windowVisible = MutableLiveData<Boolean>(true)

    private val recording = MutableLiveData<Boolean>()
    private val playbackActive = MutableLiveData<Boolean>()
    /**
     * Internal and mutable, so code in the same module can post to it directly as well as through
     * setPtzEvent.
     */
    internal val ptzEvent = MutableLiveData<PtzOperationEvent>()
    private val fullscreen = MutableLiveData<Boolean>()
    private val busy = MutableLiveData<Boolean>()
    internal val privateMode = MutableLiveData<Boolean>()

    /**
     * Registered by init, so its callbacks only arrive after the proxy is set.
     */
    inner class OperationListener : IOperationListener() {
        override fun onPageChange(windowIndex: Int, page: Int, total: Int) {
            super.onPageChange(windowIndex, page, total)
            // The lookup passes -1 rather than windowIndex. The cast holds because the generator
            // builds a PreviewWindowInfoCustomView for this type and key pair.
            playManager?.getCustomView(
                -1,
                CustomViewType.IN_PLAY_WINDOW, "preview_window_info"
            )?.let {
                (it as PreviewWindowInfoCustomView).showWithPage()
            }
        }

        override fun onRecordBegin(windowIndex: Int) {
            super.onRecordBegin(windowIndex)
            // A single shared flag, so a recording in any window sets it and the end of any
            // recording clears it.
            setRecording(true)
        }

        override fun onRecordEnd(index: Int, filePath: Array<out String>?) {
            super.onRecordEnd(index, filePath)
            setRecording(false)
        }

        override fun onRemoveWindow(windowIndex: Int) {
            super.onRemoveWindow(windowIndex)
            playManager?.getCustomView(
                -1,
                CustomViewType.IN_PLAY_WINDOW, "preview_window_info"
            )?.let {
                (it as PreviewWindowInfoCustomView).setTipPage()
            }
        }
    }

    /**
     * Routes each bitrate report to one of two overlays, and the text truncates the value, e.g.
     * 512.9 becomes "512KB/s".
     */
    inner class BitrateListener : IMediaPlayListener() {
        override fun onShowBitrate(windowIndex: Int, type: Int, bitrate: Float) {
            super.onShowBitrate(windowIndex, type, bitrate)
            // Type 1 reports from a maximized window in top-bottom cell mode go only to the
            // surface-level channel view and return early. All other reports fall through to the
            // selected-window check.
            if (type == 1) {
                if (playManager?.isWindowMax() == true) {
                    playManager?.getCurCellWindowMode(windowIndex)?.let {
                        if (it.isTopBottom()) {
                            // This overload passes the report type as well as the window index.
                            playManager?.getCustomView(
                                windowIndex,
                                type,
                                CustomViewType.IN_SURFACE_WINDOW,
                                "custom_view_player_channel_info"
                            )?.let { view ->
                                (view as PlayerChannelInfoCustomView).setBitrate("${bitrate.toInt()}KB/s")
                            }
                            return
                        }
                    }
                }
            }
            // Reports from windows other than the selected one are dropped here.
            if (playManager?.getSelectedWindowIndex() == windowIndex) {
                playManager?.getCustomView(
                    windowIndex, CustomViewType.IN_PLAY_WINDOW, "preview_window_info"
                )?.let {
                    (it as PreviewWindowInfoCustomView).setBitrate("${bitrate.toInt()}KB/s")
                }
            }
        }
    }

    /**
     * Builds overlays for the keys init registers. generate and match must accept the same type
     * and key pairs.
     */
    class CustomViewGenerator(
        private val context: Context,
        private val activity: FragmentActivity,
        private val proxy: PlayManagerProxy,
        private val model: PreviewWindowInfoViewModel
    ) : ICustomViewGenerator {

        /**
         * Any unlisted type and key pair yields null.
         */
        override fun generate(customViewType: CustomViewType, key: String): CustomBaseView? {
            if (customViewType == CustomViewType.IN_PLAY_WINDOW && key == "preview_window_info") {
                return PreviewWindowInfoCustomView(
                    context, activity, proxy.getCurrentPlayWindowMode(), proxy
                )
            }
            if (customViewType == CustomViewType.IN_CELL_WINDOW && key == "preview_ptz_operation") {
                return PreviewPtzOperationCustomView(
                    context, activity, proxy.getCurrentPlayWindowMode(), proxy
                )
            }
            if (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_ptz_position") {
                // Receives this view model, so the view can read or post its state.
                return PlayerPTZPositionCustomView(
                    context, proxy.getCurrentPlayWindowMode(), model
                )
            }
            if (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "preview_ball_position") {
                return PreviewBallPositionCustomView(context, activity)
            }
            if (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "preview_ball_position_tip") {
                return PreviewBallPositionTipCustomView(context, activity)
            }
            return null
        }

        /**
         * True for exactly the five pairs that generate builds, so a match never leads to a null
         * view.
         */
        override fun match(customViewType: CustomViewType, key: String): Boolean {
            return if (customViewType == CustomViewType.IN_PLAY_WINDOW && key == "preview_window_info") {
                true
            } else customViewType == CustomViewType.IN_CELL_WINDOW && key == "preview_ptz_operation"
                    || customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_ptz_position"
                    || customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "preview_ball_position"
                    || customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "preview_ball_position_tip"
        }
    }

    fun setWindowVisible(visible: Boolean) {
        windowVisible.value = visible
    }

    /**
     * Always sets true. LiveData notifies active observers on every setValue, even when the value
     * is unchanged.
     */
    fun triggerRefresh() {
        refreshing.value = true
    }

    override fun onWindowStopped(windowIndex: Int) {}

    /**
     * Returns at once if no entity was given through setDevicePlayEntity. Otherwise it writes
     * windowIndex into the shared entity, updates the proxy's window info, notifies, switches
     * playback and then shows or hides the overlay, in that order.
     */
    fun applyPrivacyMode(windowIndex: Int, enable: Boolean) {
        val entity = devicePlayEntity ?: return
        entity.winIndex = windowIndex
        entity.isPrivacyMode = enable
        // Mirrors the flag into the proxy's window info before the notify, so the change
        // notification carries the new value.
        playManager?.getPlayerWindowInfo(entity.winIndex)?.privacyMode = enable
        playManager?.notifyPlayInfoBeanChange(entity.winIndex)
        if (enable) {
            // Enabling privacy stops that window's stream, and disabling it restarts the stream.
            playManager?.stopSingle(entity.winIndex)
        } else {
            playManager?.playSingle(entity.winIndex)
        }
        playManager?.getCustomView(
            windowIndex,
            CustomViewType.IN_SURFACE_WINDOW,
            "player_private_mode"
        )?.let {
            val view = it as PlayerPrivateModeCustomView
            if (enable) {
                view.show()
            } else {
                view.hide()
            }
        }
    }

    /**
     * Ignores the entity argument and stores only the inverse flag, e.g. logicChannel true gives
     * playbackActive false.
     */
    override fun setPlayEntity(devicePlayEntity: DevicePlayEntity?, logicChannel: Boolean) {
        playbackActive.value = !logicChannel
    }

    override fun onWindowSelected(windowIndex: Int) {
    }

    /**
     * winIndex is not used.
     */
    override fun getPlayEntity(winIndex: Int): DevicePlayEntity? {
        return devicePlayEntity
    }

    fun setDevicePlayEntity(devicePlayEntity: DevicePlayEntity?) {
        this.devicePlayEntity = devicePlayEntity
    }

    fun getPrivateMode(): LiveData<Boolean> {
        return privateMode
    }

    fun getPlaybackActive(): LiveData<Boolean> {
        return playbackActive
    }

    fun getFullscreen(): LiveData<Boolean> {
        return fullscreen
    }

    fun getBusy(): LiveData<Boolean> {
        return busy
    }

    override fun onWindowReleased(windowIndex: Int) {}

    fun getPtzEvent(): LiveData<PtzOperationEvent> {
        return ptzEvent
    }

    fun getRecording(): LiveData<Boolean> {
        return recording
    }

    override fun onPlayKeyError(
        windowIndex: Int, keyErrorType: PlayKeyErrorType?, pwd: String?
    ) {
    }

    fun getWindowVisible(): LiveData<Boolean> {
        return windowVisible
    }

    fun getRefreshing(): LiveData<Boolean> {
        return refreshing
    }

    /**
     * 更新电池信息
     */
    fun updateWindowInfo(windowIndex: Int, battery: Int, charging: Boolean) {
        // Battery changes for any window except the selected one are ignored.
        if (playManager?.getSelectedWindowIndex() == windowIndex) {
            val deviceEntity = getPlayEntity(windowIndex)?.deviceEntity
            // Returns only when the flag is true; a null entity or device falls through and still
            // updates the battery.
            if (deviceEntity?.isSolarControllerConnectStateOff == true) {
                return
            }
            (playManager?.getCustomView(
                windowIndex, CustomViewType.IN_PLAY_WINDOW, "preview_window_info"
            ) as PreviewWindowInfoCustomView?)?.let {
                it.setBattery(battery, charging)
            }
        }
    }

    fun updateWorkMode(windowIndex: Int, signalState: Int, workMode: String) {
        // Same selected-window gate as the battery update, but with no solar-controller check.
        if (playManager?.getSelectedWindowIndex() == windowIndex) {
            (playManager?.getCustomView(
                windowIndex, CustomViewType.IN_PLAY_WINDOW, "preview_window_info"
            ) as PreviewWindowInfoCustomView?)?.let {
                it.setSignal(signalState, workMode)
            }
        }
    }

    /**
     * Each call creates new listener and generator instances and adds them to the proxy.
     */
    fun init(context: Context, activity: FragmentActivity, playManager: PlayManagerProxy) {
        this.playManager = playManager
        playManager.setScreenShotEnable(true)
        playManager.showDefaultInitLayout(true)
        // Both listeners are inner classes, so they reach this view model's playManager and
        // setRecording.
        playManager.addOnMediaPlayListener(BitrateListener())
        playManager.addOnOperationListener(OperationListener())
        // The generator is added before the keys, so it is in place when the proxy looks up views
        // for them.
        playManager.addCustomViewGenerator(CustomViewGenerator(context, activity, playManager, this))
        playManager.addCustomView(CustomViewType.IN_PLAY_WINDOW, "preview_window_info")
        playManager.addCustomView(CustomViewType.IN_CELL_WINDOW, "preview_ptz_operation")
        playManager.addCustomView(CustomViewType.IN_SURFACE_WINDOW, "player_ptz_position")
        playManager.addCustomView(CustomViewType.IN_SURFACE_WINDOW, "preview_ball_position")
        playManager.addCustomView(CustomViewType.IN_SURFACE_WINDOW, "preview_ball_position_tip")
    }

    /**
     * 检查设备能力集或当前通道能力集 (the zoom buttons show with zoom-focus ability)
     */
    fun isSupported(): Boolean {
        // Returns true only when the build flag holds and the device ability or the current
        // channel ability reports zoom focus.
        if (BuildFlags.isAndroidDevice()) {
            if (AbilityUtils.hasZoomFocus(devicePlayEntity?.deviceEntity?.ability)
                || AbilityUtils.hasZoomFocus(devicePlayEntity?.currentChannel?.channelAbility)
            ) return true
            return false
        }
        return false
    }

    fun setBusy(win: Boolean) {
        // The parameter named win is stored as the busy flag.
        busy.value = win
    }

    fun setPtzEvent(operationEvent: PtzOperationEvent) {
        ptzEvent.value = operationEvent
    }

    fun setRecording(value: Boolean) {
        // setValue must run on the main thread, so the record callbacks that call this must also
        // arrive there.
        recording.value = value
    }
}

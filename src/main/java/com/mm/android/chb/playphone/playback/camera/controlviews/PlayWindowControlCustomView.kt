/*
 * Overlays the selected playback window with a lazily inflated bar of three buttons: seek back 10,
 * play/pause and seek forward 10, each forwarded to a PlaybackPresenter2. The layout waits in a
 * ViewStub and is inflated on first show or on the first matching pause, resume or status
 * callback, so the button fields stay null until then. Player callbacks pass through
 * checkWinIndexHit, so only events for the presenter's selected window change the bar. The bar is
 * enabled once the stream is ready, and disabled and hidden on a play request or a primary-device
 * error code. The view registers with the AutoHideController on creation and unregisters on
 * detach.
 */
package com.mm.android.chb.playphone.playback.camera.controlviews

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import com.android.dhsdk.play.common.CustomMessage
import com.android.dhsdk.play.common.PlayStatusType
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.mm.android.chb.playmodule.helper.ErrorCodes
import com.mm.android.chb.playmodule.mvp.presenter.PlaybackPresenter2
import com.mm.android.chb.playphone.views.AutoHideController
import com.mm.android.mobilecommon.utils.DHPerformanceEngine
import com.mm.android.mobilecommon.utils.LogUtil
import com.galtedex.core.utils.LazyUtils
import res.IdRes
import res.LayoutRes

@SuppressLint("ViewConstructor")
class PlayWindowControlCustomView(
        context: Context,
        private val presenter: PlaybackPresenter2<*, *>,
        private val playControlManager: AutoHideController
) : SimpleCustomBaseView(context), View.OnClickListener {

    /**
     * The stub is built on first access, which the init block forces through addView, and it fills
     * its parent.
     */
    private val stubHolder: Lazy<ViewStub> = LazyUtils.lazyNone {
        ViewStub(context, LayoutRes.view_play_window_control).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    private val viewStub: ViewStub
        get() = stubHolder.value

    private var streamButton: View? = null
    private var playPauseButton: View? = null
    private var captureButton: View? = null
    private var inflatedView: View? = null

    /**
     * Runs once: inflates the stub, wires the three buttons to onClick and makes a tap on the
     * bar's empty area hide the controls.
     */
    private val inflateHolder: Lazy<View> = LazyUtils.lazyNone {
        var inflateView = inflatedView
        if (inflateView == null) {
            inflateView = viewStub.inflate()

            streamButton = inflateView.findViewById(IdRes.stream_but)
            playPauseButton = inflateView.findViewById(IdRes.play_pause_but)
            captureButton = inflateView.findViewById(IdRes.capture_but)

            streamButton?.setOnClickListener(this)
            playPauseButton?.setOnClickListener(this)
            captureButton?.setOnClickListener(this)

            // 消费事件
            inflateView.setOnClickListener {
                notifyControlClick()
            }
            inflatedView = inflateView
        }
        return@lazyNone inflateView
    }

    private val inflateView: View
        get() = inflateHolder.value


    /**
     * Reading inflateView forces inflation, so later lines can rely on the button fields having
     * been looked up.
     */
    private fun ensureInflated() {
        inflateView
    }

    init {
        addView(viewStub)

        registerView(this)
        // Starts disabled until onPlayStatusCallback or onWindowSelected sees a ready stream.
        // LayoutTransition animates child changes such as the inflated bar appearing.
        isEnabled = false
        layoutTransition = LayoutTransition()
    }

    /**
     * 将错误编号[code]转换为整数
     *
     * @param code 错误子编号
     * @return 错误子编号对应的数值，无法转换时为-1
     */
    private fun parseCode(code: String?): Int {
        // For example, "12" gives 12, while "" or "abc" gives -1. A number outside Int range also
        // throws NumberFormatException and so becomes -1.
        if (code == null || code.isEmpty()) {
            return -1
        }

        return try {
            code.toInt()
        } catch (e: NumberFormatException) {
            -1
        }
    }

    /*
    * 检查是否是对应子窗口相关事件
    *
    * @param winIndex 当前播放窗口
    * @param subIndex 当前子播放窗口
    * */
    override fun checkWinIndexHit(winIndex: Int, subIndex: Int): Boolean {
        // Events for any window other than the selected one are ignored, and so is a selected
        // window with no player info.
        if (winIndex != presenter.selectedIndex) { // 选中窗口改变
            return false
        }

        val windowInfo = presenter.getPlayerWindowInfo(winIndex) ?: return false
        // A child view accepts only sub-window 1 and a parent only sub-window 0. For example, with
        // window 2 selected and a parent view, event (2,0) hits and (2,1) does not.
        val goal: Boolean = if (isChild) {
            winIndex == windowInfo.winIndex && subIndex == 1
        } else {
            winIndex == windowInfo.winIndex && subIndex == 0
        }
        return goal
    }

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_PLAY_WINDOW
    }

    override fun getKey(): String {
        return "custom_view_play_window_control"
    }

    fun notifyControlClick() {
        playControlManager.hide()
    }


    /**
     * 注册View到`AutoHideController`
     *
     * @param view 需要注册的View
     * @see unregisterView
     */
    fun registerView(view: View) {
        playControlManager.addView(view)
    }

    /**
     * 取消注册View到`AutoHideController`
     *
     * @param view 需要取消注册的View
     * @see registerView
     */
    fun unregisterView(view: View) {
        playControlManager.removeView(view)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            IdRes.stream_but -> presenter.seekBackward10()
            IdRes.play_pause_but -> {
                val playState = presenter.getPlayState()

                // A window with no player (state -1) drops the tap, and no event is reported.
                if (playState == -1) {
                    return
                }

                DHPerformanceEngine.uploadEventReport(context, DHPerformanceEngine.EventID.playback_stop_start.toString())
                presenter.togglePlay()
            }
            IdRes.capture_but -> presenter.seekForward10()
        }
    }

    override fun onCustomMessage(winIndex: Int, subIndex: Int, message: CustomMessage?) {
        super.onCustomMessage(winIndex, subIndex, message)
        if (!checkWinIndexHit(winIndex, subIndex)) {
            return
        }

        // A null message or code yields null for the lookup, and an unparseable code is looked up
        // as -1. A match disables the bar and sets it GONE, taking it out of layout.
        if (ErrorCodes.PRIMARY_DEVICE_CODES.contains(message?.code?.let { parseCode(it) })) {
            isEnabled = false
            visibility = View.GONE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the registerView call in init, so the controller stops holding this view once
        // it leaves the window.
        unregisterView(this)
    }

    override fun onPlayPause(winIndex: Int, subIndex: Int) {
        super.onPlayPause(winIndex, subIndex)
        LogUtil.d(MODULE, "onPlayPause: [$winIndex, $subIndex], ${presenter.selectedIndex}")
        if (!checkWinIndexHit(winIndex, subIndex)) {
            return
        }

        // Inflates first, because before inflation playPauseButton is null and the state would be
        // lost. A selected button means playing, so a pause clears it.
        ensureInflated()
        playPauseButton?.isSelected = false
    }

    override fun onPlayResume(winIndex: Int, subIndex: Int) {
        super.onPlayResume(winIndex, subIndex)
        LogUtil.d(MODULE, "onPlayResume: [$winIndex, $subIndex], ${presenter.selectedIndex}")
        if (!checkWinIndexHit(winIndex, subIndex)) {
            return
        }

        ensureInflated()
        playPauseButton?.isSelected = true
    }

    override fun onPlayStatusCallback(winIndex: Int, subIndex: Int, type: PlayStatusType?) {
        super.onPlayStatusCallback(winIndex, subIndex, type)
        LogUtil.d(MODULE, "onPlayStatusCallback: [$winIndex, $subIndex], ${presenter.selectedIndex} >> $type")
        if (!checkWinIndexHit(winIndex, subIndex)) {
            return
        }

        ensureInflated()

        // Enabled only for play ready, pause ready or stream played; any other status, null
        // included, disables the bar.
        isEnabled = type == PlayStatusType.eStatusPlayReady ||
                type == PlayStatusType.eStatusPauseReady ||
                type == PlayStatusType.eStreamPlayed

        playPauseButton?.isSelected = presenter.isPlaying()
    }

    override fun onRequestPlay(winIndex: Int, subIndex: Int) {
        super.onRequestPlay(winIndex, subIndex)
        // This callback skips checkWinIndexHit, so a play request on any window disables and hides
        // the bar.
        isEnabled = false
        hide()
    }

    override fun onWindowSelected(winIndex: Int) {
        super.onWindowSelected(winIndex)
        val winStatus = presenter.getPlayStatus()

        // 流已播
        isEnabled = presenter.isStreamPlayed(winIndex)

        // Nothing is inflated here, so before the first inflation the button is still null and its
        // selection is not updated; winStatus is only logged.
        playPauseButton?.isSelected = presenter.isPlaying()
        LogUtil.d(MODULE, "onWindowSelected -> status: $winStatus, playing: ${presenter.isPlaying()}")
    }

    override fun show() {
        super.show()
        // The first show inflates the layout through inflateView; later shows only make it visible
        // again.
        inflateView.visibility = View.VISIBLE

    }

    companion object {
        private const val MODULE = "PlayWindowControlCustomView"
    }
}

/*
 * Shows a playback time text (OSD) inside a player cell window and resizes it to fit the window
 * layout. Its layout sits in a ViewStub that is only inflated the first time the text view or
 * parent is touched. The binding callback sets a per-device fisheye flag, and the request-play and
 * play-began callbacks show the view only while that flag is set. Failure statuses and window-info
 * changes hide it, and hiding also clears the text. Layout-mode, scale and full-window callbacks
 * adjust the font size and top margin.
 */
package com.ralrevel.play.customview

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.common.PlayStatusType
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.CellWindow
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView
import com.ralrevel.extensions.dpIntToPx
import logger2.TraceLogger
import resources.IdRes2
import resources.LayoutIds

/**
 * 播放器时间信息(OSD)自定义view
 *
 * @param context
 * @param playWindowMode 窗口布局模式
 */
class PlayerOSDCustomView constructor(
    context: Context, var playWindowMode: PlayWindowMode,
    val playManagerProxy: PlayManagerProxy,
    val playerAbility: PlayerAbility
) : SimpleCustomBaseView(context) {

    companion object {
        private const val LOG_TAG = "SMBPlay"
    }

    /**
     * Set by the inflate listener, so a non-null value means the stub has been inflated; callbacks
     * that only restyle check it first so they do not inflate the layout.
     */
    private var inflatedView: View? = null

    private val viewStub by lazy {
        ViewStub(context, LayoutIds.layout_player_osd).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
        }
    }

    /**
     * Reading this inflates the stub on first use, so every access to tvOSDTime, including the one
     * in hide(), does too; inflatedView covers a stub inflated elsewhere, since a stub can only be
     * inflated once.
     */
    private val parentView by lazy {
        (inflatedView ?: viewStub.inflate()) as ConstraintLayout
    }

    private val tvOSDTime by lazy {
        parentView.findViewById<TextView>(IdRes2.tv_osd_time)
    }

    /**
     * 鱼眼设备标识，该模式下显示OSD view。
     */
    private var newFishEye = false

    /**
     * The stub must be attached to this view before it can be inflated, since inflate() replaces
     * it in its parent.
     */
    init {
        addView(viewStub)
        viewStub.setOnInflateListener { stub, inflate ->
            inflatedView = inflate
        }
    }

    override fun onScaleChange(
        rawScale: Float,
        userScale: Int,
        doCallback: Boolean,
        force: Boolean
    ) {
        super.onScaleChange(rawScale, userScale, doCallback, force)
        // Only mode 4 scales with the window; other modes get their size from updateForMode.
        // Unless force is set, a layout that is not inflated yet is left alone.
        if (playWindowMode.mode == 4) {
            if (inflatedView != null || force) {
                updateTextScale(rawScale, userScale)
            }
        }
    }

    /**
     * 窗口布局模式改变，需要更新定制的布局
     *
     * @param playWindowMode 新的窗口布局模式
     * @param recyclerView
     */
    override fun onPlayWindowModeChange(
        playWindowMode: PlayWindowMode?,
        recyclerView: DHPlayerRecyclerView
    ) {
        super.onPlayWindowModeChange(playWindowMode, recyclerView)
        // A null mode is ignored and the previous one is kept.
        playWindowMode?.apply {
            this@PlayerOSDCustomView.playWindowMode = this

            //已inflate，更新布局样式
            if (inflatedView != null) {
                updateForMode(this)
            }
        }
    }

    override fun onCellWindowBound(cellWindow: CellWindow?, info: PlayerWindowInfo?) {
        super.onCellWindowBound(cellWindow, info)
        // Reset before the check so a cell reused for a different window does not keep the last
        // device's flag.
        newFishEye = false
        info?.also {
            // Only info for this view's own window updates the flag.
            if (it == playerWindowInfo) {
                val playEntity = playerAbility.getPlayEntity(it.winIndex)
                playEntity?.also { entity ->
                    if (entity.deviceEntity.isDoubleCamera && isChild && entity.anotherChannel != null) {
                        entity.anotherChannel
                    } else {
                        entity.currentChannel
                    }
                    newFishEye = entity.deviceEntity.isNewFishEye
                }
            }
        }
    }

    override fun onPlayerFormatTime(winIndex: Int, formatTime: String?) {
        super.onPlayerFormatTime(winIndex, formatTime)
        if (checkWinIndexHit(winIndex)) {
            // Posted so the text is set on this view's UI thread, whatever thread delivered the
            // time.
            post {
                tvOSDTime.text = formatTime
            }
        }
    }

    override fun onRequestPlay(winIndex: Int, subIndex: Int) {
        super.onRequestPlay(winIndex, subIndex)
        if (checkWinIndexHit(winIndex, subIndex)) {
            // A fisheye view starts blank and is filled by later onPlayerFormatTime calls; any
            // other device keeps the OSD hidden.
            if (newFishEye) {
                tvOSDTime.text = ""
                show()
            } else {
                hide()
            }
        }
    }

    override fun onPlayInfoBeanChange(playInfoBean: PlayerWindowInfo?) {
        super.onPlayInfoBeanChange(playInfoBean)
        playInfoBean?.also {
            if (checkWinIndexHit(it.winIndex)) {
                refreshVisibility()
            }

        }
    }

    override fun onPlayStatusCallback(winIndex: Int, subIndex: Int, status: PlayStatusType?) {
        super.onPlayStatusCallback(winIndex, subIndex, status)
        if (checkWinIndexHit(winIndex, subIndex)) {
            when (status) {
                PlayStatusType.eNetworkAbort, PlayStatusType.ePlayFailed, PlayStatusType.eSeekFailed
                    , PlayStatusType.ePlayOver, PlayStatusType.eStatusTimeOut,
                PlayStatusType.ePlayLiveBusy -> {
                    hide()
                }
                PlayStatusType.eStatusUnknown -> {
                    // Unknown status is hidden only for these two raw type codes; other unknown
                    // codes leave the view as it is.
                    if (status.type == 99||status.type==3) {
                        hide()
                    }
                }
                else -> {}
            }
        }

    }

    override fun onPlayBegan(winIndex: Int, subIndex: Int, playInfo: PlayerWindowInfo?) {
        super.onPlayBegan(winIndex, subIndex, playInfo)
        if (checkWinIndexHit(winIndex, subIndex)) {
            post {
                TraceLogger.debug(
                    LOG_TAG,
                    "winIndex=$winIndex subIndex=$subIndex OSDCustomView hide onPlayBegan"
                )
                if (newFishEye) {
                    show()
                }
            }
        }
    }

    override fun onFullWindowSizeChange(size: Int, fullWindowSizeSupport: Boolean) {
        super.onFullWindowSizeChange(size, fullWindowSizeSupport)
        //全屏时顶部间距44dp，否则4dp
        tvOSDTime.apply {
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            // Setting layoutParams again is what makes the view take the new margin; changing the
            // field alone does not trigger a layout.
            val topMargin = if (fullWindowSizeSupport) {
                44.dpIntToPx()
            } else {
                4.dpIntToPx()
            }
            layoutParams.topMargin = topMargin
            this.layoutParams = layoutParams
        }
    }

    override fun getCustomViewType(): CustomViewType = CustomViewType.IN_CELL_WINDOW

    /**
     * 更新布局配置
     */
    private fun updateForMode(playWindowMode: PlayWindowMode) {
        // Both grid cases fix the text at 12sp. Any other mode except 4 goes through
        // updateTextScale(1f, 1), which gives 12sp and a 4dp margin. Mode 4 is left to
        // onScaleChange.
        if (playWindowMode.mode == 2 && playWindowMode.spanCount == 2
            || playWindowMode.mode == 3 && playWindowMode.spanCount == 4
        ) {
            tvOSDTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        } else if (playWindowMode.mode != 4) { //恢复原字号
            updateTextScale(1f, 1)
        }
    }


    /**
     * 基于屏幕缩放系数，更新文本字号
     *
     * @param rawScale 窗口缩放系数，基准窗口1
     * @param userScale 窗口号
     */
    private fun updateTextScale(rawScale: Float, userScale: Int) {
        // rawScale is only used for this guard; the size comes from userScale alone.
        if (rawScale == 0f || userScale == -1) {
            return
        }

        // Window counts map to 1/sqrt(count). For example userScale 9 gives 12 * 0.33333334, about
        // 4sp, and an unlisted count keeps full size.
        val scale = when (userScale) {
            1 -> 1f
            4 -> 0.5f
            9 -> 0.33333334f
            16 -> 0.25f
            else -> 1f
        }

        tvOSDTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f * scale)
        //文本垂直偏移值随字号缩放
        tvOSDTime.let {
            val layoutParams = it.layoutParams as ConstraintLayout.LayoutParams
            // The margin shrinks with the text. At density 3, 4dp is 12px, so userScale 4 gives 12
            // * 0.5 = 6px; toInt truncates, so results are rounded down.
            layoutParams.topMargin = (4.dpIntToPx() * scale).toInt()
            it.layoutParams = layoutParams
        }


    }

    override fun getKey() = "player_osd"

    /**
     * 更新OSD显示逻辑
     */
    private fun refreshVisibility() {
        // Only ever hides, never shows. It hides when any one of the four checked flags is true,
        // and does nothing when no window info is bound.
        playerWindowInfo?.apply {
            if (isOfflineDevice
                || isFourGDataExpired
                || playerAbility.isPlayAllowed
                || isSleeping
            ) {
                hide()
            }
        }
    }

    /**
     * The parent is made visible on top of the base show(), which inflates the layout if needed.
     */
    override fun show() {
        super.show()
        //OSD Text
        parentView.visibility = View.VISIBLE
    }

    override fun hide() {
        super.hide()
        // Clearing the text keeps an old timestamp from appearing when the view is shown again.
        tvOSDTime.text = ""
    }
}

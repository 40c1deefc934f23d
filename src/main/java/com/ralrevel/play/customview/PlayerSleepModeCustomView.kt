/*
 * Overlays one cell of a multi-window player with a sleep screen, built from a layout that a
 * ViewStub inflates on first use. Player callbacks drive it: a sleep status whose numeric code is
 * 8000 or more starts a countdown of (code - 8000) seconds, with a continue button. When the
 * countdown ends, the window is stopped through playerAbility. The shared sleepMode field decides
 * which child views show, and updateSleepViews and applyScale size those views for the current
 * window mode and zoom scale. For playback cameras, the first PLAYBACK_NO_SLEEP_LIMIT_TIME sleep
 * statuses release the window instead of letting it sleep.
 */
package com.ralrevel.play.customview

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.dhsdk.play.camera.PBCamera.CloudPBCamera
import com.android.dhsdk.play.common.CustomMessage
import com.android.dhsdk.play.common.PlayStatusType
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.utils.PlayerUtil
import com.android.dhsdk.play.windowcomponent.window.CellWindow
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView

import app.ext.dpToPixels
import com.ralrevel.extensions.dpIntToPx
import logger2.NorveBexLogger

import playres.R


/**
 * playWindowMode is replaced on every mode change. playerAbility takes the select, release, change
 * and stop requests for a window index and supplies playManager for custom messages.
 */
class PlayerSleepModeCustomView(context: Context,
                                var playWindowMode: PlayWindowMode,
                                val playerAbility: PlayerAbility) : SimpleCustomBaseView(context) {
    /**
     * NONE hides both text views. WAITING_SLEEP is the countdown phase that offers continue-play.
     * SLEEPING follows the countdown or a window info that is already sleeping.
     */
    enum class SleepMode {
        NONE, WAITING_SLEEP, SLEEPING
    }

    /**
     * Set only in onViewStubInflated. While it is null, onPlayWindowModeChange skips the layout
     * update and onScaleChange skips scaling unless forced.
     */
    private var inflatedView : View? = null
    private var sleepTimer: CountDownTimer? = null
    /**
     * -1 is MATCH_PARENT, so the inflated layout fills the whole cell.
     */
    private val viewStub by lazy {
        ViewStub(context, R.layout.player_window_sleep_mode).apply {
            layoutParams = FrameLayout.LayoutParams(-1, -1)
        }
    }
    /**
     * Reading this, or any child-view property below, inflates the stub as a side effect, and
     * inflating it fires onViewStubInflated.
     */
    private val parentView by lazy { (inflatedView ?: viewStub.inflate()) as ConstraintLayout }

    private val clContent : ConstraintLayout by lazy { parentView.findViewById(R.id.clContent) }
    private val tvContinuePlay : TextView by lazy { parentView.findViewById(R.id.tvContinuePlay) }
    private val  tvSleepMode: TextView by lazy { parentView.findViewById(R.id.tvSleepMode) }
    private val ivSleepMode : ImageView by lazy { parentView.findViewById(R.id.ivSleepMode) }
    /**
     * Counts sleep statuses seen during playback. It is reset to 0 when play begins and again once
     * it exceeds PLAYBACK_NO_SLEEP_LIMIT_TIME.
     */
    var sleepTime = 0  //过滤掉休眠画面  放回播放
    private var sleepMode = SleepMode.NONE
    var PLAYBACK_NO_SLEEP_LIMIT_TIME = 2  //最多放回两次

    init {
        addView(viewStub)
        viewStub.setOnInflateListener { stub, inflated ->
            onViewStubInflated(stub, inflated)
        }
    }

    private fun onViewStubInflated(stub: ViewStub, inflated: View) {
        // Must be set before the lookups below. They read parentView while its lazy initializer is
        // still inside inflate(), and a non-null inflatedView makes that nested read return this
        // view instead of inflating the stub a second time.
        inflatedView = inflated
        clContent.setOnClickListener { onSleepModeClick(it) }
        tvContinuePlay.setOnClickListener { onContinuePlayClick(it) }

        // Brings the views into line with the sleepMode reached before inflation.
        updateSleepViews(playWindowMode)
    }

    private fun onSleepModeClick(view: View) {
        playerWindowInfo?.let { info ->
            playerAbility.onWindowSelected(info.winIndex)
        }

    }
    /**
     * Releases the window, then cancels any pending countdown so onFinish cannot stop the window
     * afterwards.
     */
    private fun onContinuePlayClick(view: View) {
        playerWindowInfo?.let { info ->
            playerAbility.onWindowReleased(info.winIndex)
            hide()
            sleepTimer?.cancel()
        }
    }


    /**
     * time is in seconds. For example, 30 builds a 30000 ms timer that ticks every 1000 ms.
     */
    private fun startSleepCountdown(time:Int) {
        sleepMode = SleepMode.WAITING_SLEEP
        val winIndex = playerWindowInfo.winIndex
        playerAbility.onWindowChanged(winIndex)
        sleepTimer?.cancel()
        sleepTimer = object : CountDownTimer(time * 1000L, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so a tick at 29400 ms shows 29. A tick below 1000 ms
                // leaves the previous text in place.
                val second = millisUntilFinished / 1000
                if (second > 0) {
                    tvSleepMode.text = String.format(context.getString(R.string.window_play_into_sleep_mode_time), (second))
                }
                // Every tick re-applies the black background and re-sends the message with false.
                setBackgroundResource(R.drawable.common_bg_black)  //休眠时画面变黑
                playerAbility.playManager?.dispatchCustomMessage(playerWindowInfo.winIndex,
                    CustomMessage(1010, "1010002", false))
            }

            override fun onFinish() {

                // Leaving WAITING_SLEEP here hides continue-play in the relayout that follows.
                sleepMode = SleepMode.SLEEPING
                setBackground(null)
                playerAbility.playManager?.dispatchCustomMessage(playerWindowInfo.winIndex,
                    CustomMessage(1010, "1010002", true))

                playerAbility.onWindowStopped(playerWindowInfo.winIndex)   //中断他

                tvSleepMode.text = context.getString(R.string.window_play_into_sleep_mode)
                ivSleepMode.setVisibility(VISIBLE)
                // Mode 4 sizes its views by zoom scale, so it reuses the last scale. Every other
                // mode goes through updateSleepViews.
                if(playWindowMode.mode ==4)
                    applyScale(lastScale)
                else updateSleepViews(playWindowMode)
            }
        }

        (sleepTimer as CountDownTimer).start()

        // Lays out the WAITING_SLEEP views at once, without waiting for the first tick.
        if(playWindowMode.mode ==4)
            applyScale(lastScale)
        else updateSleepViews(playWindowMode)
    }

    // Sleep mode is not shown for offline devices, expired 4G data, cloud playback or when the player disables it
    private fun refreshSleepState() {
        // Does nothing when no window info is bound. Each exclusion overwrites info.isSleeping
        // itself, so the check at the end sees the cleared flag.
        playerWindowInfo?.let { info ->
            if (info.isOfflineDevice) {
                info.isSleeping = false
            }
            if (info.isFourGDataExpired) {
                info.isSleeping = false
            }
            if (playerAbility.isSleepDisabled()) {
                info.isSleeping = false
            }
            if (info.camera is CloudPBCamera) {
                info.isSleeping = false
            }
            if (info.isSleeping) {
                // An already-sleeping window skips the countdown and goes straight to SLEEPING.
                sleepMode = SleepMode.SLEEPING
                tvSleepMode.text = context.getString(R.string.window_play_into_sleep_mode)
                show()
                if (playWindowMode.mode == 4)
                    applyScale(lastScale)
            } else {
                sleepMode = SleepMode.NONE
                // A countdown in progress is dropped once the window no longer counts as sleeping.
                sleepTimer?.cancel()
                hide()
            }
        }
    }

    override fun onCellWindowBound(window: CellWindow, info: PlayerWindowInfo?) {
        super.onCellWindowBound(window, info)
        // Refreshes only when the bound info belongs to this view's window index.
        info?.takeIf { checkWinIndexHit(it.winIndex) }?.also { refreshSleepState() }
    }

    override fun onCellWindowUnbound(unboundWindow: CellWindow) {
        super.onCellWindowUnbound(unboundWindow)
        // Cancelling here keeps a running countdown from finishing, and stopping the window, after
        // this cell is unbound.
        sleepTimer?.cancel()
        hide()
    }

    override fun onRequestPlay(winIndex: Int, subIndex: Int) {
        super.onRequestPlay(winIndex, subIndex)
        if (checkWinIndexHit(winIndex, subIndex)) {
            // A new play request on this window removes the overlay. sleepMode is reset separately
            // in onPlayBegan.
            hide()
        }
    }

    override fun onPlayInfoBeanChange(info: PlayerWindowInfo?) {
        super.onPlayInfoBeanChange(info)
        info?.takeIf { checkWinIndexHit(it.winIndex) }?.also { refreshSleepState() }
    }

    override fun onPlayBegan(winIndex: Int, subIndex: Int, info: PlayerWindowInfo?) {
        super.onPlayBegan(winIndex, subIndex, info)
        if (checkWinIndexHit(winIndex, subIndex)) {
            // Starts a fresh playback sleep count for the new play session.
            sleepTime = 0
            sleepMode = SleepMode.NONE
        }
    }


    //回放休眠自动回放
    override fun onPlayStatusCallback(winIndex: Int, subIndex: Int, statusType: PlayStatusType?) {
        super.onPlayStatusCallback(winIndex, subIndex, statusType)
        if (checkWinIndexHit(winIndex, subIndex) && statusType != null) {

            if (statusType === PlayStatusType.ePlaySleep) {
                //回放休眠 自动回放
                    if ( playerWindowInfo.getCamera().isPlayback) {
                        // With a limit of 2, the first and second sleep statuses release the
                        // window and return. The third resets the count to 0 and falls through to
                        // normal sleep handling.
                        sleepTime++
                        if(sleepTime > PLAYBACK_NO_SLEEP_LIMIT_TIME) {
                            NorveBexLogger.debug("SMBPlay", "PlayerSleepModeCustomView Sleep playback sleepTime=$sleepTime goSleep")
                            sleepTime = 0
                        }else {
                            NorveBexLogger.debug("SMBPlay", "PlayerSleepModeCustomView Sleep playback sleepTime=$sleepTime reWakePlayer")
                            playerWindowInfo?.let { info ->
                                playerAbility.onWindowReleased(info.winIndex)
                                hide()
                                sleepTimer?.cancel()
                            }
                            return
                        }
                    }

                    // A code that is not all digits skips both branches below but still gets the
                    // relayout at the end.
                    if (PlayerUtil.isAllDigits(statusType.code)) {
                        val code = statusType.code.toInt()
                        // For example, code 8030 gives a 30-second countdown. A numeric code below
                        // 8000 shows the sleep text on a cleared background and starts no timer.
                        if (code >= 8000) {
                            //取出休眠剩余时间
                            val time = code - 8000
                            setBackgroundResource(R.drawable.common_bg_black)  //休眠时画面变黑
                            playerAbility.playManager?.dispatchCustomMessage(playerWindowInfo.winIndex,
                                CustomMessage(1010, "1010002", false))
                            startSleepCountdown(time)
                            // Shown after the countdown starts, so the overlay appears already in
                            // WAITING_SLEEP.
                            show()
                        } else {
                            setBackground(null)
                            playerAbility.playManager?.dispatchCustomMessage(playerWindowInfo.winIndex,
                                CustomMessage(1010, "1010002", true))
                            tvSleepMode.text = context.getString(R.string.window_play_into_sleep_mode)
                        }
                    }
                if(playWindowMode.mode ==4)
                    applyScale(lastScale)
                else updateSleepViews(playWindowMode)
            }

        }
    }

    override fun onPlayWindowModeChange(mode: PlayWindowMode?, view: DHPlayerRecyclerView) {
        super.onPlayWindowModeChange(mode, view)
        mode?.also {
            playWindowMode = mode
            // Skipped before inflation, because updateSleepViews reads child views and would
            // inflate the layout just to resize it.
            inflatedView?.also { updateSleepViews(playWindowMode) }
        }
    }


    override fun onScaleChange(scale: Float, winIndex: Int, isScaled: Boolean, force: Boolean) {
        super.onScaleChange(scale, winIndex, isScaled, force)
        // Only mode 4 follows the zoom scale. force applies it even before inflation, which
        // inflates the layout through the child lookups.
        if (playWindowMode.mode == 4
            && (inflatedView != null || force)) {
            applyScale(scale)

        }
    }

    /**
     * For example, at scale 0.5 the icon becomes 48dp × 0.5 (24dp) square, the text becomes 7sp,
     * and in WAITING_SLEEP the icon is hidden. Above 0.9 the text stays at 14sp.
     */
    private fun applyScale(scale: Float) {
        val lp = ivSleepMode.layoutParams
        lp?.also {
            lp.width = (48.dpToPixels() * scale).toInt()
            lp.height = (48.dpToPixels() * scale).toInt()
        }
        (if (scale > 0.9) 14f
        else 14 * scale).also{
            tvSleepMode.setTextSize(TypedValue.COMPLEX_UNIT_SP,it)
            tvContinuePlay.setTextSize(TypedValue.COMPLEX_UNIT_SP,it)
        }

        if (sleepMode == SleepMode.WAITING_SLEEP) {
            ivSleepMode.visibility = if (scale > 0.9) VISIBLE else GONE
            tvContinuePlay.visibility = VISIBLE
            tvSleepMode.visibility = VISIBLE
            val params = tvContinuePlay.layoutParams
            if (params is LinearLayout.LayoutParams) {
                // The top margin scales only if the parent gives LinearLayout params. Otherwise
                // the margin is left unchanged.
                params.topMargin = (8.dpIntToPx() * scale).toInt()
            }
        } else if (sleepMode == SleepMode.SLEEPING) {
            ivSleepMode.visibility = VISIBLE
            tvSleepMode.visibility = if (scale > 0.9) VISIBLE else GONE
            tvContinuePlay.visibility = GONE
        } else {
            // The icon keeps whatever visibility it already had in NONE.
            tvContinuePlay.visibility = GONE
            tvSleepMode.visibility = GONE
        }
    }

    /**
     * Mode 2 with span 2 and mode 3 with span 4 get a compact layout: a 24dp icon and 12sp text.
     * Other mode 2 or 3 layouts get a 48dp icon and 14sp text. Mode 4 is left to applyScale.
     */
    private fun updateSleepViews(mode: PlayWindowMode) {
        playWindowMode = mode
        if ((mode.mode == 2
                && mode.spanCount == 2)
            || (mode.mode == 3
                && mode.spanCount == 4)
        ) {

            if (sleepMode == SleepMode.WAITING_SLEEP) {
                tvSleepMode.visibility = View.VISIBLE
                tvContinuePlay.visibility = View.VISIBLE
                ivSleepMode.visibility = View.GONE
            } else if (sleepMode == SleepMode.SLEEPING) {
                ivSleepMode.visibility = View.VISIBLE
                tvSleepMode.visibility = View.GONE
                tvContinuePlay.visibility = View.GONE

            } else {
                tvSleepMode.visibility = View.GONE
                tvContinuePlay.visibility = View.GONE
            }
            tvSleepMode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)

            val lp = ivSleepMode.layoutParams
            lp?.also {
                lp.width = 24.dpToPixels()
                lp.height = 24.dpToPixels()
            }

        } else if (mode.mode == 2 ||
                mode.mode == 3) {

            ivSleepMode.visibility = View.VISIBLE

            if (sleepMode == SleepMode.WAITING_SLEEP) {
                tvSleepMode.visibility = View.VISIBLE
                tvContinuePlay.visibility = View.VISIBLE
            } else if (sleepMode == SleepMode.SLEEPING) {
                tvSleepMode.visibility = View.VISIBLE
                tvContinuePlay.visibility = View.GONE
            } else {
                tvSleepMode.visibility = View.GONE
                tvContinuePlay.visibility = View.GONE
            }
            val lp = ivSleepMode.layoutParams
            lp?.also {
                lp.width = 48.dpToPixels()
                lp.height = 48.dpToPixels()
            }
            tvSleepMode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

        } else if (mode.mode != 4) {
            // Any other mode uses the mode-4 rules at full scale.
            applyScale(1f)
        }
    }

    override fun show() {
        super.show()
        // Also makes the inflated layout visible, inflating the stub first if it has not been
        // inflated yet.
        parentView.visibility = View.VISIBLE
    }

    /**
     * Identifies this overlay among the custom views attached to the player.
     */
    override fun getKey() = "player_sleep_mode"

    /**
     * Places the view inside each cell window rather than over the whole player.
     */
    override fun getCustomViewType() = CustomViewType.IN_CELL_WINDOW

    companion object
}

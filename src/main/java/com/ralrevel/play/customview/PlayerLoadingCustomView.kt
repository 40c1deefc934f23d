/*
 * Shows a loading cover inside one player cell window: a snapshot image of the channel, an
 * optional translucent cover, a Lottie spinner and an optional percent counter. The layout sits in
 * a ViewStub and is inflated the first time any of its child views is read. Player callbacks,
 * filtered by checkWinIndexHit, decide visibility: play and seek requests show the cover, while
 * play start, failure, network abort, pause or stop hide it. show() reads the forceShow flag,
 * which showForced sets only for the length of that one call. A posted runnable drives a fake
 * counter in random steps up to 99%, and resetLoadingTip stops it and sets it back to 0%.
 */
package com.ralrevel.play.customview

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.camera.PBCamera.CloudPBCamera
import com.android.dhsdk.play.common.CustomMessage
import com.android.dhsdk.play.common.PlayStatusType
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.uiless.PlayerUILessManager
import com.android.dhsdk.play.windowcomponent.window.CellWindow
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fendarel.RouterProviders
import com.ralrevel.play.util.SMBPlayUtil
import com.ralrevel.play.util.isPicInPic
import app.ext.dpToPixels
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logger2.NorveBexLogger
import pr.ColorRes
import pr.IdRes
import pr.LayoutIds

/**
 * The Boolean flags are fixed at construction: showLoadingTip gates the text,
 * showLoadingCountSetting gates the counter, showAlphaCover gates the translucent layer,
 * hideWhenPause enables hiding on pause, and autoShowWhenPlayback lets non-auto playback cameras
 * show the cover.
 */
open class PlayerLoadingCustomView(
    context: Context,
    var playWindowMode: PlayWindowMode,
    val playerAbility: PlayerAbility,
    val showLoadingTip: Boolean = false,
    val showLoadingCountSetting: Boolean = false,
    val autoShowWhenPlayback: Boolean = true,
    val showAlphaCover: Boolean = false,
    val hideWhenPause: Boolean = false
) :
    SimpleCustomBaseView(context) {
    private val defaultBackgroundDrawable by lazy { SMBPlayUtil.getAbnormalStatusImage() }
    /**
     * Filled by onCellWindowBound only when the screenshot file exists, or by loadSnapshot when
     * still empty; loadSnapshot loads an image only when this is non-empty.
     */
    var coverPath: String? = ""
    /**
     * Painted as the background on a non-forced show; onCellWindowBound switches it for fish-eye
     * devices.
     */
    private var coverBackgroundColor = ContextCompat.getColor(context, ColorRes.color_000000)

    /**
     * Set by the inflate listener, so parentView can tell that the stub has already been replaced
     * by its layout.
     */
    private var inflatedView: View? = null

    private val viewStub by lazy {
        ViewStub(context, LayoutIds.layout_player_loading).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * A ViewStub can be inflated only once, so the already inflated layout is reused when present;
     * otherwise reading this property inflates the stub.
     */
    private val parentView by lazy {
        inflatedView?.let { (it as ConstraintLayout) } ?: (viewStub.inflate() as ConstraintLayout)
    }

    private val ivSnapshot by lazy { parentView.findViewById<ImageView>(IdRes.dms_iv_snapshot) }
    private val viewAlphaCover by lazy { parentView.findViewById<View>(IdRes.velAlphaCov) }
    private val tvLoading by lazy { parentView.findViewById<TextView>(IdRes.dms_tv_loading) }

    private val lttViewLoading by lazy { parentView.findViewById<LottieAnimationView>(IdRes.dms_lott_loading) }

    /**
     * Holds the delayed show started by onRequestSeek; cancelled on unbind, play start, play
     * failure and each new seek.
     */
    protected var seekPreviewJob: Job? = null

    /**
     * Percent shown by the counter: 0 after a reset, growing while running, and held at 99 once
     * the cap is reached.
     */
    private var loadingProgress = 0
    private var progressAnimator: ValueAnimator? = null
    private val loadingProgressRunnable: Runnable by lazy {
        Runnable {
            // Each run adds a random 0–9 step. Example: at 40 with a draw of 7.3, the text
            // animates 40→47 over 730 ms and the next run comes 700 ms later. A draw below 1 adds
            // 0 and reposts with no delay.
            if (loadingProgress < 99) {
                val needAddProgress = Math.random() * 10
                val start = loadingProgress
                loadingProgress += needAddProgress.toInt()
                // Once a step reaches 99 or more, e.g. 95 plus 6, the branch is skipped and the
                // code below pins the text at 99% without reposting.
                if (loadingProgress < 99) {
                    // One animator is created lazily and reused for each step; its listener writes
                    // every animated value into the text.
                    if (progressAnimator == null) {
                        progressAnimator = ValueAnimator().apply {
                            addUpdateListener { animation ->
                                val intValue = animation.animatedValue as Int
                                tvLoading.text = "$intValue%"
                            }
                        }
                    }
                    progressAnimator?.setIntValues(start, loadingProgress)
                    progressAnimator?.duration = (needAddProgress * 100).toLong()
                    progressAnimator?.start()
                    tvLoading.postDelayed(
                        loadingProgressRunnable, (needAddProgress.toInt() * 100).toLong()
                    )
                    return@Runnable
                }
            }
            progressAnimator?.cancel()
            loadingProgress = 99
            tvLoading.text = "99%"
        }
    }

    override fun getCustomViewType(): CustomViewType = CustomViewType.IN_SURFACE_WINDOW

    override fun getKey(): String = "player_loading"

    /**
     * The stub is added right away so later inflation fills this view; the listener records the
     * inflated layout for parentView.
     */
    init {
        addView(viewStub)
        viewStub.setOnInflateListener { stub, view ->
            inflatedView = view
        }
    }

    /**
     * Hiding also stops the counter, so the next show starts again from 0%.
     */
    override fun hide() {
        super.hide()
        resetLoadingTip()
    }

    /**
     * Called after play begins, so the next time the cover shows it holds a fresh screenshot. On a
     * double-camera device the child side uses the other channel. Both caches are skipped, so a
     * screenshot rewritten at the same path is read again.
     */
    private fun loadSnapshot() {
        if (coverPath.isNullOrEmpty()) {
            val windowInfo = playerWindowInfo
            if (windowInfo != null) {
                val playEntity = playerAbility.getPlayEntity(windowInfo.winIndex)
                if (playEntity != null) {
                    val currentChannel =
                        if (playEntity.deviceEntity.isDoubleCamera && isChild && playEntity.anotherChannel != null) {
                            playEntity.anotherChannel
                        } else playEntity.currentChannel
                    coverPath = RouterProviders.getPlay()
                        .getCustomScreenShotFilePath(playEntity.deviceEntity, currentChannel)
                }
            }
        }
        // The image is loaded only while the context is an Activity that is not destroyed and a
        // path is known.
        if (context is Activity) {
            if (!(context as Activity).isDestroyed) {
                if (!coverPath.isNullOrEmpty()) {
                    Glide.with(context).load(coverPath)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(defaultBackgroundDrawable)
                        .into(ivSnapshot)
                }
            }
        }
    }

    /**
     * A null Activity counts as gone, as do finishing and destroyed ones.
     */
    private fun isActivityGone(activity: Activity?): Boolean {
        return activity == null || activity.isFinishing || activity.isDestroyed
    }

    /**
     * A view added to a window that can play shows unforced; a window that cannot, or a missing
     * window info, hides it.
     */
    override fun onAdded() {
        super.onAdded()
        (playerWindowInfo)?.let {
            if (canShowLoading(it)) {
                showForced(false)
            } else hide()
        }
        if (playerWindowInfo == null) {
            hide()
        }
    }

    /**
     * Reattaching a window that can still play shows the cover again; other windows keep their
     * state.
     */
    override fun onCellWindowAttachedToWindow(window: CellWindow?) {
        super.onCellWindowAttachedToWindow(window)
        val info = playerWindowInfo
        if (info != null) {
            if (canShowLoading(info)) {
                showForced(false)
            }
        }
    }

    /**
     * Ignores bindings for other window infos. The path comes from the sub-window tag, with 1 for
     * the child side and 0 otherwise, and falls back to the play entity's screenshot path.
     */
    override fun onCellWindowBound(window: CellWindow?, windowInfo: PlayerWindowInfo?) {
        super.onCellWindowBound(window, windowInfo)
        if (windowInfo == null || windowInfo != playerWindowInfo) return
        var mScreenshotPath = playerAbility.getSubWindowTag(windowInfo.winIndex, if (isChild) 1 else 0)
        var isNewFishEyeDevice = false
        if (mScreenshotPath.isNullOrEmpty()) {
            playerAbility.getPlayEntity(windowInfo.winIndex)?.let { entity ->
                val channel =
                    if (entity.deviceEntity.isDoubleCamera && isChild && entity.anotherChannel != null) {
                        entity.anotherChannel
                    } else entity.currentChannel
                // The fish-eye flag is only read on the fallback path; with a tag path it stays
                // false and the non-fish-eye styling is used.
                isNewFishEyeDevice = entity.deviceEntity.isNewFishEye
                mScreenshotPath = RouterProviders.getPlay()
                    .getCustomScreenShotFilePath(entity.deviceEntity, channel)
            }
        }
        // The image is loaded even when the file is missing, in which case the placeholder stays
        // shown, but coverPath keeps only a path whose file exists.
        val requestBuilder = if (!mScreenshotPath.isNullOrEmpty()) {
            if (File(mScreenshotPath ?: "").exists()) coverPath = mScreenshotPath
            if (isNewFishEyeDevice) { //鱼眼模式
                ivSnapshot.scaleType = ImageView.ScaleType.FIT_CENTER
                coverBackgroundColor = ContextCompat.getColor(context, ColorRes.color_131c1e)
            } else {  //非鱼眼
                ivSnapshot.scaleType = ImageView.ScaleType.FIT_XY
                coverBackgroundColor = ContextCompat.getColor(context, ColorRes.color_000000)
            }
            Glide.with(context).load(mScreenshotPath)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(defaultBackgroundDrawable)
        } else {
            // With no path at all the default image is shown with black background and stretched
            // scaling.
            coverBackgroundColor = ContextCompat.getColor(context, ColorRes.color_000000)
            ivSnapshot.scaleType = ImageView.ScaleType.FIT_XY
            Glide.with(context).load(defaultBackgroundDrawable).skipMemoryCache(true)
        }
        requestBuilder.into(ivSnapshot)
    }

    /**
     * Forced shows come from non-cloud seeks, where the cover should not hide a picture that has
     * already played; the flag is cleared after the call so direct show() calls stay unforced.
     */
    protected fun showForced(forced: Boolean) {
        forceShow = forced
        show()
        forceShow = false
    }

    private var forceShow = false

    @SuppressLint("SetTextI18n")
    override fun show() {
        super.show()
        // Forced: no background, and snapshot and alpha layer show only if this side has not
        // played yet. Unforced: background color and snapshot always shown, alpha layer as
        // configured.
        if (forceShow) {
            setBackground(null)
            if (isChild) {
                ivSnapshot.isVisible = !playerWindowInfo.isChildPlayed()
                viewAlphaCover.isVisible = showAlphaCover && !playerWindowInfo.isChildPlayed()
            } else {
                ivSnapshot.isVisible = !playerWindowInfo.isPlayed()
                viewAlphaCover.isVisible = showAlphaCover && !playerWindowInfo.isPlayed()
            }
        } else {
            setBackgroundColor(coverBackgroundColor)
            ivSnapshot.isVisible = true
            viewAlphaCover.isVisible = showAlphaCover
        }

        parentView.isVisible = true

        // A window that already has a play result from PlayerUILessManager skips the spinner and
        // text.
        val preload =
            PlayerUILessManager.getInstance().hasPlayResult(playerWindowInfo.winIndex, isChild)
        NorveBexLogger.debug("SMBPlay", "PlayerLoadingCustomView winIndex=${playerWindowInfo.winIndex} isChild=${isChild} preload=$preload")
        if (!preload) {
            lttViewLoading.isVisible = true
            // The early returns leave spinner only, spinner plus text, or spinner plus counter,
            // depending on the two tip flags.
            if (!showLoadingTip) return
            tvLoading.isVisible = true
            if (!showLoadingCountSetting) return
            if (shouldShowTip()) {
                tvLoading.isVisible = true
                // A counter above 0 is already running or held at 99, so repeated shows do not
                // restart it.
                if (loadingProgress > 0) return
                resetLoadingTip()
                tvLoading.post(loadingProgressRunnable)
            } else {
                tvLoading.isVisible = false
            }
        } else {
            lttViewLoading.isVisible = false
            tvLoading.isVisible = false
        }
    }

    /**
     * A window that can play always qualifies; otherwise only a playback camera that is not
     * auto-playing, and only when autoShowWhenPlayback is set.
     */
    private fun canShowLoading(windowInfo: PlayerWindowInfo): Boolean {
        return windowInfo.canPlay() || (autoShowWhenPlayback && !windowInfo.isAutoPlay && windowInfo.camera.isPlayback())
    }

    /**
     * Only pages of 1 or 4 cells show the counter.
     */
    private fun shouldShowTip(): Boolean {
        val info = playerWindowInfo
        if (info != null) {
            val cellWindowMode = info.cellWindowMode
            if (pageCellNumber == 1 || pageCellNumber == 4) {
                val inPicInPic = cellWindowMode.isPicInPic()
                val isChild = isChild
                // The main window in PicInPic and the child in ReversePicInPic show it; any other
                // mode that isPicInPic reports true for hides it; modes outside pic-in-pic show
                // it.
                if ((isChild || cellWindowMode != CellWindowMode.PicInPic) && (!isChild || cellWindowMode != CellWindowMode.ReversePicInPic)) {
                    return !inPicInPic
                } else return true
            } else {
                return false
            }
        }
        return false
    }

    /**
     * Text visibility goes back to the configured flag; the counter state is cleared only when
     * counting is enabled.
     */
    private fun resetLoadingTip() {
        tvLoading.isVisible = showLoadingTip
        if (showLoadingCountSetting) {
            tvLoading.removeCallbacks(loadingProgressRunnable)
            progressAnimator?.cancel()
            loadingProgress = 0
            tvLoading.text = "0%"
        }
    }

    /**
     * Rechecks the counter's layout rule after a mode, page or split change, but only while shown
     * with both tip flags set.
     */
    private fun updateTipVisibility() {
        if (!isVisible || !showLoadingTip || !showLoadingCountSetting) return
        tvLoading.isVisible = shouldShowTip()
    }

    override fun onCellWindowModeChanged(
        winIndex: Int, oldMode: CellWindowMode?, newMode: CellWindowMode?
    ) {
        super.onCellWindowModeChanged(winIndex, oldMode, newMode)
        // Only the window matching this view reacts to a mode change.
        if (checkWinIndexHit(winIndex)) {
            updateTipVisibility()
        }
    }

    /**
     * Calls the base show() directly, skipping this class's show(): background, snapshot flags,
     * preload check and counter are left as they were, and spinner and text are hidden.
     */
    override fun onCellWindowShowBG(window: CellWindow?) {
        super.onCellWindowShowBG(window)
        val info = playerWindowInfo
        if (info != null && canShowLoading(info)) {
            super.show()
            parentView.isVisible = true
            tvLoading.isVisible = false
            lttViewLoading.isVisible = false
        }
    }

    /**
     * Cancels a pending seek show; once no window info is attached, the snapshot goes back to the
     * default image.
     */
    override fun onCellWindowUnbound(window: CellWindow?) {
        super.onCellWindowUnbound(window)
        if (seekPreviewJob?.isActive == true) seekPreviewJob?.cancel()
        if (playerWindowInfo == null && !isActivityGone(context as Activity)) {
            Glide.with(context).load(defaultBackgroundDrawable).into(ivSnapshot)
        }
    }

    override fun onCustomMessage(winIndex: Int, subViewIndex: Int, message: CustomMessage?) {
        super.onCustomMessage(winIndex, subViewIndex, message)
        if (checkWinIndexHit(winIndex, subViewIndex) && message != null) {
            // Only a Drawable payload with this exact type and code replaces the snapshot image.
            if (message.type == 1010 && message.code == "1010007") {
                if (message.data is Drawable) {
                    ivSnapshot.setImageDrawable(message.data as Drawable)
                }
            }
        }
    }

    override fun onPageChange(winIndex: Int, subIndex: Int, pageStatus: Int) {
        super.onPageChange(winIndex, subIndex, pageStatus)
        // Only these two page states recheck the tip layout.
        if (pageStatus == 1 || pageStatus == 2) {
            updateTipVisibility()
        }
    }

    /**
     * Hiding is posted so it runs after the current callback; the seek job is cancelled first so a
     * delayed show cannot reopen the cover after play has begun.
     */
    override fun onPlayBegan(winIndex: Int, subViewIndex: Int, windowInfo: PlayerWindowInfo?) {
        super.onPlayBegan(winIndex, subViewIndex, windowInfo)
        if (checkWinIndexHit(winIndex, subViewIndex) && isVisible) {
            post {
                NorveBexLogger.debug("SMBPlay", "winIndex=$winIndex subIndex=$subViewIndex DMSSLoadingCustomView hide onPlayBegan")
                if (seekPreviewJob?.isActive == true) seekPreviewJob?.cancel()
                hide()
                loadSnapshot()
            }
        }
    }

    /**
     * When a window's info changes so that it can no longer show loading, the cover is hidden at
     * once.
     */
    override fun onPlayInfoBeanChange(windowInfo: PlayerWindowInfo?) {
        super.onPlayInfoBeanChange(windowInfo)
        if (windowInfo != null && checkWinIndexHit(windowInfo.winIndex)) {
            if (!canShowLoading(windowInfo)) {
                NorveBexLogger.debug("SMBPlay", "winIndex=${windowInfo.winIndex} isChild=$isChild DMSSLoadingCustomView hide onPlayBegan")
                hide()
            }
        }
    }

    /**
     * Pausing hides the cover only when hideWhenPause is set.
     */
    override fun onPlayPause(winIndex: Int, subViewIndex: Int) {
        super.onPlayPause(winIndex, subViewIndex)
        if (hideWhenPause && checkWinIndexHit(winIndex, subViewIndex)) {
            NorveBexLogger.debug("SMBPlay", "winIndex=$winIndex subIndex=$subViewIndex DMSSLoadingCustomView hide onPlayPause")
            hide()
        }
    }

    /**
     * Only play failure and network abort hide the cover; the seek job is cancelled at once, while
     * the hide is posted.
     */
    override fun onPlayStatusCallback(winIndex: Int, subViewIndex: Int, type: PlayStatusType?) {
        super.onPlayStatusCallback(winIndex, subViewIndex, type)
        if (checkWinIndexHit(winIndex, subViewIndex) && isVisible) {
            if (type == PlayStatusType.ePlayFailed || type == PlayStatusType.eNetworkAbort) {
                if (seekPreviewJob?.isActive == true) seekPreviewJob?.cancel()
                post {
                    NorveBexLogger.debug("SMBPlay", "winIndex=$winIndex subIndex=$subViewIndex DMSSLoadingCustomView hide playStatusType=$type")
                    hide()
                }
            }
        }
    }

    /**
     * Keeps the mode current for onScaleChange, and a null mode is ignored.
     */
    override fun onPlayWindowModeChange(newMode: PlayWindowMode?, view: DHPlayerRecyclerView?) {
        super.onPlayWindowModeChange(newMode, view)
        newMode?.let { playWindowMode = it }
    }

    /**
     * A play request always shows unforced, with background and snapshot.
     */
    override fun onRequestPlay(winIndex: Int, subViewIndex: Int) {
        super.onRequestPlay(winIndex, subViewIndex)
        if (checkWinIndexHit(winIndex, subViewIndex)) showForced(false)
    }

    /**
     * Cloud playback shows the cover after a delay and hides the seek-preview views for sub
     * indices 0 and 1; cancelling the previous job means only the last of rapid seeks fires. Other
     * cameras show forced at once.
     */
    override fun onRequestSeek(winIndex: Int) {
        super.onRequestSeek(winIndex)
        if (checkWinIndexHit(winIndex)) {
            if (playerWindowInfo?.camera is CloudPBCamera) {
                if (seekPreviewJob?.isActive == true) seekPreviewJob?.cancel()
                seekPreviewJob = showLoadingWithTimeout(showLoading = {
                    showForced(false)
                    playerAbility.playManager?.getCustomView(
                        winIndex,
                        0,
                        CustomViewType.IN_SURFACE_WINDOW,
                        "custom_view_seek_preview"
                    )?.hide()
                    playerAbility.playManager?.getCustomView(
                        winIndex,
                        1,
                        CustomViewType.IN_SURFACE_WINDOW,
                        "custom_view_seek_preview"
                    )?.hide()
                })
            } else showForced(true)
        }
    }

    /**
     * Runs on the main dispatcher after delayTime, 500 ms by default; the returned Job lets
     * callers cancel the show before it runs.
     */
    protected fun showLoadingWithTimeout(
        showLoading: () -> Unit, delayTime: Long = 500L
    ): Job {
        return MainScope().launch {
            delay(delayTime)
            NorveBexLogger.debug("SMBPlay", "showLoadingWithTimeout winIndex=${playerWindowInfo?.winIndex} isChild=$isChild")
            showLoading.invoke()
        }
    }

    /**
     * The flag chooses between resetting only the counter and hiding the whole cover.
     */
    override fun onRequestStop(winIndex: Int, subViewIndex: Int, onlyResetTipLoading: Boolean) {
        super.onRequestStop(winIndex, subViewIndex, onlyResetTipLoading)
        if (checkWinIndexHit(winIndex, subViewIndex)) {
            NorveBexLogger.debug("SMBPlay", "winIndex=$winIndex subIndex=$subViewIndex DMSSLoadingCustomView hide onRequestStop")
            if (onlyResetTipLoading) {
                resetLoadingTip()
            } else hide()
        }
    }

    /**
     * Applies only when playWindowMode.mode is 4, and only if the layout already exists or the
     * gesture has ended; applying touches tvLoading, which inflates the layout.
     */
    override fun onScaleChange(scale: Float, mode: Int, isScaling: Boolean, scaleEnd: Boolean) {
        super.onScaleChange(scale, mode, isScaling, scaleEnd)
        if (playWindowMode.mode == 4 && (inflatedView != null || scaleEnd)) {
            applyScale(scale)
        }
    }

    /**
     * Scales from a 14sp text and a 30dp spinner: a scale of 1.5 gives 21sp text and a 45dp square
     * spinner.
     */
    private fun applyScale(scale: Float) {
        tvLoading.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f * scale)
        lttViewLoading.layoutParams?.apply {
            width = (30.dpToPixels() * scale).toInt()
            height = (30.dpToPixels() * scale).toInt()
        }
    }

    override fun onShowPlayView(winIndex: Int, subViewIndex: Int) {
        super.onShowPlayView(winIndex, subViewIndex)
        if (checkWinIndexHit(winIndex, subViewIndex)) {
            // Sub index 1 reads the child camera; a successful UI-less play result hides spinner
            // and text while leaving the snapshot shown.
            val camera = if (subViewIndex == 1) {
                playerWindowInfo?.camera?.childCamera
            } else playerWindowInfo?.camera
            if (camera != null) {
                val uiLessPlayResult = camera.uiLessPlayResult
                if (uiLessPlayResult != null && uiLessPlayResult.isSuccess) {
                    lttViewLoading.isVisible = false
                    tvLoading.isVisible = false
                }
            }
        }
    }

    /**
     * Runs for every split change without a window check, since updateTipVisibility returns early
     * when this view is hidden.
     */
    override fun onSplitNumber(winIndex: Int, playInfoIndex: Int, splitNum: Int, beforeSplit: Int) {
        super.onSplitNumber(winIndex, playInfoIndex, splitNum, beforeSplit)
        updateTipVisibility()
    }

    companion object
}

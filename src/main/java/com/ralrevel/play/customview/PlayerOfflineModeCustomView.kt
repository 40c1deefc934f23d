/*
 * Overlays a single player cell window with an offline notice, shown only when the bound window's
 * device is offline. The layout is inflated lazily from a ViewStub. Binding, page, window-mode and
 * info-change events all lead to updateOnlineStatus, which reads the play entity from
 * playerAbility and either hides the view or stores displayOffTime, sets the text and shows it.
 * applyWindowMode, updateTextSizeAndHelp and updateOfflineText pick the text size, help button
 * visibility and long, short or timeless wording from the play window mode and scale. The help
 * button opens a routed page in portrait or a side popup in landscape; that popup is kept until
 * orientation leaves landscape.
 */
package com.ralrevel.play.customview

import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.android.dhsdk.play.CellWindowMode
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.camera.PBCamera.CloudPBCamera
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.CellWindow
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView
import com.lxj.xpopup.enums.PopupPosition
import com.fendarel.RouterProviders
import com.ralrevel.play.util.SMBPlayUtil
import com.ralrevel.play.util.isTopBottom
import com.ralrevel.play.view.PlayDeviceOfflineHelpDelegate
import com.ralrevel.play.view.PlayerAutoOrientationPopupView
import app.ext.dpToPixels
import app.router.bridge.getProjectConfig
import insets.PopupHelper
import logger2.NorveBexLogger
import config.BuildFlags
import res.DrawableIds
import res.IdRes
import res.LayoutIds
import res.StringRes

class PlayerOfflineModeCustomView(
    context: Context,
    var playWindowMode: PlayWindowMode,
    val playerAbility: PlayerAbility,
    val playManagerProxy: PlayManagerProxy
) : SimpleCustomBaseView(context) {
    /**
     * Cleared at the start of every updateOnlineStatus and filled only when a time or the
     * flag-driven default is found; while null, onSizeChanged and updateOfflineText leave the text
     * untouched.
     */
    private var displayOffTime: String? = null


    /**
     * Added as the only child in init; inflating it swaps in the offline layout sized to fill this
     * frame.
     */
    private val viewStub: ViewStub by lazy {
        ViewStub(context, LayoutIds.player_offline_mode).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        }
    }

    private var inflatedView: View? = null

    /**
     * Reading tvHelp, tvOffline or show() forces this, so the first access inflates the stub
     * unless the inflate listener has already stored the view.
     */
    private val parentView: ConstraintLayout by lazy {
        (inflatedView ?: viewStub.inflate()) as ConstraintLayout
    }

    private val tvHelp by lazy { parentView.findViewById<TextView>(IdRes.tv_help) }
    private val tvOffline by lazy { parentView.findViewById<TextView>(IdRes.tv_offline) }


    /**
     * Only set when help is opened in landscape, and dropped in onConfigurationChanged once the
     * orientation is no longer landscape.
     */
    private var orientationPopup: PlayerAutoOrientationPopupView? = null

    init {
        addView(viewStub)
        // inflatedView must be assigned before tvHelp is read, otherwise parentView would call
        // inflate() again on a stub that has already been replaced in its parent.
        viewStub.setOnInflateListener { stub, inflated ->
            inflatedView = inflated
            setBackgroundResource(SMBPlayUtil.getAbnormalStatusImage())
            tvHelp.setOnClickListener {
                openOfflineHelper()
            }
            applyWindowMode(playWindowMode)
        }
    }


    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_SURFACE_WINDOW
    }

    override fun getKey(): String {
        return "player_offline"
    }

    override fun onCellWindowBound(cellWindow: CellWindow, playerWindowInfo: PlayerWindowInfo?) {
        super.onCellWindowBound(cellWindow, playerWindowInfo)
        // Reacts only when the info's window index matches this view; the mode is re-read from the
        // proxy because it may have changed while unbound.
        if (playerWindowInfo != null && checkWinIndexHit(playerWindowInfo.winIndex)) {
            this.playWindowMode = playManagerProxy.currentPlayWindowMode
            updateOnlineStatus()
        }
    }

    override fun onPageChange(pageNum: Int, count: Int, type: Int) {
        super.onPageChange(pageNum, count, type)
        // Only page change types 1 and 2 reapply the mode and status; other types leave the
        // overlay as it is.
        if (type == 1 || type == 2) {
            applyWindowMode(playWindowMode)
            updateOnlineStatus()
        }
    }

    override fun onPlayWindowModeChange(
        playWindowMode: PlayWindowMode?,
        recyclerView: DHPlayerRecyclerView
    ) {
        super.onPlayWindowModeChange(playWindowMode, recyclerView)
        if (playWindowMode != null) {
            this.playWindowMode = playWindowMode
            // Before inflation the mode is only stored; the inflate listener applies it, so the
            // layout is not inflated just for a mode change.
            if (inflatedView != null) {
                applyWindowMode(playWindowMode)
                updateOnlineStatus()
            }
        }

    }

    override fun onPlayInfoBeanChange(playerWindowInfo: PlayerWindowInfo?) {
        super.onPlayInfoBeanChange(playerWindowInfo)
        if (playerWindowInfo != null && checkWinIndexHit(playerWindowInfo.winIndex)) {
            updateOnlineStatus()
        }
    }

    override fun onCellWindowUnbound(cellWindow: CellWindow?) {
        super.onCellWindowUnbound(cellWindow)
        hide()
    }

    override fun onRequestPlay(winIndex: Int, sn: Int) {
        super.onRequestPlay(winIndex, sn)
        // A new play request for this window hides the notice until a later status update shows it
        // again.
        if (checkWinIndexHit(winIndex, sn)) {
            hide()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (this.isVisible()) {
            val info = this.playerWindowInfo
            if (info != null) {
                val mode = info.cellWindowMode
                // Only top-bottom cell layouts with a known time switch wording by width: on a
                // 1080 px screen a 800 px view (0.74) gets the long format, a 540 px view (0.5)
                // the short one.
                if (mode != null && mode.isTopBottom() && displayOffTime != null) {
                    val screenWidth = context.resources.displayMetrics.widthPixels
                    val viewWidth = w
                    if (viewWidth / screenWidth.toFloat() > 0.65) {
                        tvOffline.text =
                            String.format(context.getString(StringRes.offline_time_format), displayOffTime)
                    } else {
                        tvOffline.text =
                            String.format(
                                context.getString(StringRes.offline_time_short_format),
                                displayOffTime
                            )
                    }
                }
            }
        }

        // The popup is told about every size change, even while this overlay is hidden.
        orientationPopup?.updateOrientation(w, h, oldw, oldh)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null configuration is treated like portrait: any landscape popup is passed to m() and
        // released.
        if (newConfig == null || newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            orientationPopup?.m()
            orientationPopup = null
        }
    }

    override fun onScaleChange(scale: Float, winIndex: Int, isZoomed: Boolean, force: Boolean) {
        super.onScaleChange(scale, winIndex, isZoomed, force)
        // Only mode 4 resizes text here; force allows the update before inflation, and reading the
        // text views then inflates the layout.
        if (playWindowMode.mode == 4 && (this.inflatedView != null || force)) {
            updateTextSizeAndHelp(scale, winIndex)
            updateOfflineText()
        }

    }

    override fun onFullWindowSizeChange(winIndex: Int, isMax: Boolean) {
        super.onFullWindowSizeChange(winIndex, isMax)
        setBackgroundResource(if (isMax) DrawableIds.full_window_background else SMBPlayUtil.getAbnormalStatusImage())
    }

    private fun updateTextSizeAndHelp(scale: Float, winIndex: Int) {
        // A zero scale or window index -1 leaves size and help visibility unchanged.
        if (scale == 0F || winIndex == -1) {
            return
        }

        val showHelpBtn = isPicInPicWindow()
        tvOffline.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F * scale)
        // Not maximised and index other than 1: help is hidden unless the index is 4 and this is
        // not a child window. Maximised or index 1: help is hidden only in picture-in-picture. So
        // applyWindowMode's call with (1F, 1) shows help except in picture-in-picture.
        tvHelp.visibility = if (if (!isWindowMax() && winIndex != 1) winIndex != 4 || isChild else showHelpBtn) {
            View.GONE
        } else {
            View.VISIBLE
        }

    }

    private fun isPicInPicWindow(): Boolean {
        // A child window counts in PicInPic mode, a non-child one in ReversePicInPic mode.
        if (this.isChild() && playerWindowInfo?.cellWindowMode == CellWindowMode.PicInPic) return true
        if (!isChild() && playerWindowInfo?.cellWindowMode == CellWindowMode.ReversePicInPic) return true
        return false
    }

    private fun updateOfflineText() {
            // Without a stored time the existing text is kept.
            val time = displayOffTime ?: return
            // The flag case is checked first, so mode 2 with more than one column shows the short
            // format with a time instead of plain offline text; other crowded layouts, e.g. mode 3
            // with span 3, drop the time entirely.
            if (BuildFlags.alwaysShowOfflineTime() && playWindowMode.mode == 2 && playWindowMode.spanCount > 1) {
                tvOffline.text = String.format(context.getString(StringRes.offline_time_short_format), time)
            } else if ((playWindowMode.mode == 2 && playWindowMode.spanCount > 1)
                || (playWindowMode.mode == 3 && playWindowMode.spanCount > 2)
                || (playWindowMode.mode == 4 && playWindowMode.winCount > 1 && !isWindowMax())
                || (isPicInPicWindow())
            ) {
                tvOffline.text = context.getString(StringRes.device_offline)
            } else {
                tvOffline.text = String.format(context.getString(StringRes.offline_time_format), time)
            }

    }

    private fun openOfflineHelper() {
        val isLandscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Portrait opens the help page by route, passing the device SN and channel (-1 when there
        // is no camera).
        if (!isLandscape) {
            ARouter.getInstance()
                .build("/deviceOffline/helper")
                .withString("common_device_id", playerWindowInfo?.camera?.deviceSN)
                .withInt("common_channel_num", playerWindowInfo?.camera?.channelId ?: -1)
                .withBoolean("ignore_reset_network", RouterProviders.getOsdService().isOsdPage(context))
                .navigation()
        } else {
            // Context must be a FragmentActivity here or the cast throws.
            val helpDelegate =
                PlayDeviceOfflineHelpDelegate(context as FragmentActivity, isLandscape)
            orientationPopup = PlayerAutoOrientationPopupView(
                context as FragmentActivity,
                helpDelegate,
                isLandscape
            )
            orientationPopup!!.setLandscapeMode(isLandscape)
            val basicPopUpView = orientationPopup ?: return
            // isLandscape is true in this branch, so the popup opens from the right without screen
            // lock.
            val direction =
                if (isLandscape) PopupPosition.Right else PopupPosition.Bottom
            val screenLock = !isLandscape
            val isDarkStatusBar = false
            PopupHelper.Builder(context).popupPosition(direction)
                .darkStatusBar(isDarkStatusBar)
                .screenLock(screenLock)
                .customView(basicPopUpView)
                .show()
        }

    }

    private fun updateOnlineStatus() {
        NorveBexLogger.debug(
            "SMBPlay",
            "PlayerOfflineModeCustomView updateOnlineStatus isOfflineDevice= ${playerWindowInfo?.isOfflineDevice}"
        )
        // Reset first so a time from an earlier channel or window is not reformatted later.
        displayOffTime = null

        playerWindowInfo?.let {

            // A channel password error takes priority and hides the notice even for an offline
            // device.
            val entity = playerAbility.getPlayEntity(it.winIndex)
            val currentChannel = entity?.currentChannel
            //当前通道密码错误，则隐藏

            if (currentChannel != null && currentChannel.isChannelPwdError()) {
                hide()
                return
            }

            // Hidden when the device is online, its 4G data has expired, or a cloud playback
            // camera is paused.
            if (!it.isOfflineDevice || it.isFourGDataExpired) {
                hide()
            } else if (it.camera is CloudPBCamera && playerAbility.isPlaybackPaused) {
                hide()
            } else {
                val offlineEntity = playerAbility.getPlayEntity(it.winIndex)
                // The channel's V2 time is preferred; the entity's own time is used when that is
                // null or empty.
                var time = offlineEntity?.currentChannel?.getDisplayOffTimeV2()
                if (time == null || time.isEmpty()) {
                    time = offlineEntity?.displayOffTime
                }
                if (time != null && time.isNotEmpty()) {
                    displayOffTime = time
                    updateOfflineText()
                } else {
                    // With the flag on, the default string is stored as displayOffTime so later
                    // reformatting can reuse it; with it off, plain offline text is shown and
                    // displayOffTime stays null.
                    if (BuildFlags.alwaysShowOfflineTime()) {
                        displayOffTime = context.getString(StringRes.offline_time_default)
                        tvOffline.text =displayOffTime
                    }else{
                        tvOffline.text = context.getString(StringRes.device_offline)
                    }
                }
                show()
                // Raised above sibling views in the cell so the notice is not covered.
                bringToFront()
            }

        } ?: hide()
    }

    /**
     * Mode 4 is left to onScaleChange, which sizes text from the zoom scale instead.
     */
    private fun applyWindowMode(mode: PlayWindowMode) {

        // Two-column mode 2 uses 12 sp text and a 4 dp help margin; the help button depends on
        // project config.
        if (mode.mode == 2 && mode.spanCount == 2) {

            tvHelp.visibility =
                if (getProjectConfig().supportHomeOfflineBtn()) View.VISIBLE else View.GONE
            tvOffline.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            (tvHelp.layoutParams as? LinearLayout.LayoutParams)?.topMargin =
                4.dpToPixels()
        } else if (mode.mode == 3 && mode.spanCount > 2) {
            tvHelp.visibility = View.GONE
            tvOffline.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            (tvHelp.layoutParams as? LinearLayout.LayoutParams)?.topMargin =
                4.dpToPixels()
        } else if (mode.mode != 4) {
            tvHelp.visibility =
                if (getProjectConfig().supportHomeOfflineBtn()) View.VISIBLE else View.GONE
            // Resets text to 14 sp; the help visibility it computes replaces the one set just
            // above.
            updateTextSizeAndHelp(1F, 1)
        }
    }

    override fun show() {
        super.show()
        // The first show() inflates the layout through parentView if nothing has yet.
        parentView.visibility = View.VISIBLE
    }

    companion object
}

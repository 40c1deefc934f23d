/*
 * Shows an overlay inside a play window with a page counter, a channel name, and a status row for
 * bitrate, signal and battery. The overlay slides in from above and, unless told otherwise, slides
 * back out after a delay. The layout comes from a ViewStub that is inflated during construction,
 * and every child view is looked up lazily from it. Clicks, orientation changes and the data
 * setters all go through animateViews, which shares the showing flag, the auto-hide handler and
 * the view model's window-visible state. Orientation picks which view set is animated: animViews
 * in portrait and horAnimViews in landscape.
 */
package com.ralrevel.play.customview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView
import com.ralrevel.common.BatteryLevel
import com.ralrevel.play.ui.viewmodel.preview.PreviewWindowInfoViewModel

import pr.DrawableIds
import pr.IdRes2
import pr.LayoutIds
import pr.TextStyle2
import app.ext.dpToPixels

class PreviewWindowInfoCustomView(
    context: Context,
    activity: FragmentActivity,
    var playWindowMode: PlayWindowMode,
    val playManagerProxy: PlayManagerProxy
) :
    SimpleCustomBaseView(context) {
    /**
     * DURATION1 is the slide length in milliseconds, SHOW_TIME is how long a shown overlay waits
     * before auto-hiding, and HIDE is the handler message code that triggers the hide.
     */
    companion object {
        private const val DURATION1 = 300L
        private const val SHOW_TIME = 5000L
        private const val HIDE = 1
    }

    /**
     * This is filled in by the inflate listener, so parentView reuses it instead of inflating the
     * stub a second time.
     */
    private var inflatedView: View? = null

    /**
     * The stub fills the whole play window, so the inflated overlay is sized to match the window.
     */
    private val viewStub: ViewStub by lazy {
        val viewStub = ViewStub(context, LayoutIds.layout_preview_window_info)
        viewStub.layoutParams =
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        viewStub
    }

    /**
     * The view model is scoped to the activity, so every instance built with the same activity
     * shares it.
     */
    val viewModel: PreviewWindowInfoViewModel = ViewModelProvider(activity).get(
        PreviewWindowInfoViewModel::class.java
    )
    /**
     * Portrait views that slide in and out together.
     */
    lateinit var animViews: Array<View>
    /**
     * Landscape views that slide together, including the top background.
     */
    lateinit var horAnimViews: Array<View>

    /**
     * The first access inflates the stub. In practice this happens in init, when animViews is
     * built, so all later lazy lookups read from the inflated layout.
     */
    private val parentView: FrameLayout by lazy {
        (inflatedView ?: viewStub.inflate()) as FrameLayout
    }

    private val tvTipPage: TextView by lazy {
        parentView.findViewById(IdRes2.tv_tip_page)
    }

    private val tvBitrate: TextView by lazy {
        parentView.findViewById(IdRes2.tv_bitrate)
    }

    private val llBitrate: View by lazy {
        parentView.findViewById(IdRes2.ll_bitrate)
    }

    private val vBitrateBg: View by lazy {
        parentView.findViewById(IdRes2.v_bitrate_bg)
    }

    private val ivSignal: ImageView by lazy {
        parentView.findViewById(IdRes2.iv_signal)
    }

    private val ivBattery: ImageView by lazy {
        parentView.findViewById(IdRes2.iv_battery)
    }

    private val tvScaleView: TextView by lazy {
        parentView.findViewById(IdRes2.tv_scale_view)
    }

    private val tvTipPageHor: AppCompatTextView by lazy {
        parentView.findViewById(IdRes2.tv_tip_page_hor)
    }

    private val tvChannelNameHor: AppCompatTextView by lazy {
        parentView.findViewById(IdRes2.tv_channel_name_hor)
    }


    private val bgTipTop: View by lazy {
        parentView.findViewById(IdRes2.bg_tip_top)
    }
    private val clTopView: ConstraintLayout by lazy {
        parentView.findViewById(IdRes2.cl_top_view)
    }

    /**
     * When true, the portrait page tip stays GONE through show, orientation and hide handling.
     */
    private var tipPageHidden: Boolean = false
    private var showing: Boolean = false
    /**
     * The handler runs on the main looper. When the delayed HIDE message arrives, it hides
     * whichever view set matches the current orientation, so the auto-hide follows a rotation that
     * happens during the wait.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        if (it.what == HIDE) {
            animateViews(if (portrait) animViews else horAnimViews, false)
        }
        true
    }
    /**
     * When true, show() does not schedule the automatic hide.
     */
    private var suppressAutoHide: Boolean = false
    private var bitrateEnabled: Boolean = true
    private var portrait: Boolean = true

    /**
     * The inflate listener is registered before animViews touches tvTipPage. That access forces
     * inflation, so inflatedView is already set by the time observeData runs.
     */
    init {
        addView(viewStub)
        viewStub.setOnInflateListener { stub: ViewStub?, inflated: View? ->
            inflatedView = inflated
        }
        animViews = arrayOf(tvTipPage, llBitrate)
        horAnimViews = arrayOf(tvTipPageHor, tvChannelNameHor, llBitrate, bgTipTop)

        observeData(activity)
    }

    /**
     * This holds the index of the window the overlay was last shown for, starting at -1. onClick
     * compares against it to choose between toggling and reshowing.
     */
    private var selectedWindow = -1

    /**
     * When privateMode is true, the bitrate text is shown. The shared status background is then
     * recomputed.
     */
    private fun observeData(activity: FragmentActivity) {
        viewModel.privateMode.observe(activity, Observer {
            tvBitrate.visibility = if (it) View.VISIBLE else View.GONE
            updateBitrateBgVisibility()
        })
    }

    /**
     * When false, showWithPage and toggleVisibility do nothing. setScreenOrientation still records
     * the new orientation but skips all view changes.
     */
    var showParentView = true

    /**
     * The work is posted so it runs on the UI thread after any pending layout. The page number is
     * shown 1-based: for example, currentPage 0 and pageCount 3 display "1/3". Only the label for
     * the current orientation is made visible.
     */
    fun setTipPage() {
        post {
            val page = "${playManagerProxy.currentPage + 1}/${playManagerProxy.pageCount}"
            tvTipPage.text = page
            tvTipPageHor.text = page
            if (portrait) {
                tvTipPage.visibility = if (tipPageHidden) View.GONE else View.VISIBLE
                tvTipPageHor.visibility = View.GONE
            } else {
                tvTipPage.visibility = View.GONE
                tvTipPageHor.visibility = View.VISIBLE
            }
        }
    }

    fun setChannelName(channel: String) {
        post {
            tvChannelNameHor.text = channel
        }
    }

    /**
     * This records the proxy's selected window, refreshes the page text, then shows the overlay
     * with the default auto-hide.
     */
    fun showWithPage() {
        if (!showParentView) {
            return
        }
        selectedWindow = playManagerProxy.selectedWindowIndex
        setTipPage()
        show()
    }

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_PLAY_WINDOW
    }

    override fun getKey(): String {
        return "preview_window_info"
    }

    override fun hide() {
        super.hide()
        if (inflatedView != null) {
            animateViews(if (portrait) animViews else horAnimViews, false)
        }
    }

    /**
     * A second click on the same window toggles the overlay. A click on a different window reshows
     * it, hides the bitrate row, and then stores windowIndex, overwriting the value that
     * showWithPage copied from the proxy.
     */
    override fun onClick(windowIndex: Int, count: Int) {
        super.onClick(windowIndex, count)
        if (windowIndex == selectedWindow) {
            toggleVisibility()
        } else {
            showWithPage()
            hideBitrate()
            selectedWindow = windowIndex
        }
    }

    override fun onPlayWindowModeChange(windowMode: PlayWindowMode?, window: DHPlayerRecyclerView?) {
        super.onPlayWindowModeChange(windowMode, window)
        windowMode?.let {
            playWindowMode = it
        }
    }

    /**
     * This slides the overlay out if it is showing, and otherwise shows it with the page text. The
     * showing flag is the one kept by animateViews.
     */
    fun toggleVisibility() {
        if (!showParentView) {
            return
        }
        selectedWindow = playManagerProxy.selectedWindowIndex
        if (showing) {
            animateViews(if (portrait) animViews else horAnimViews, false)
        } else {
            showWithPage()
        }
    }

    /**
     * If bitrateEnabled is false, the update is dropped before anything is posted.
     */
    fun setBitrate(bitrate: String) {
        if (!bitrateEnabled) return

        post {
            tvBitrate.visibility = View.VISIBLE
            tvBitrate.text = bitrate
            updateBitrateBgVisibility()
        }
    }

    /**
     * The portrait flag is updated before the showParentView check, so a later show uses the right
     * view set even if this call returns early. Both sets are reset, and the visible set is
     * animated with auto-hide.
     */
    fun setScreenOrientation(orientation: Int) {
        portrait = orientation == Configuration.ORIENTATION_PORTRAIT
        if (!showParentView) {
            return
        }
        if (portrait) {
            horAnimViews.forEach { it.visibility = View.GONE }
            animViews.forEach {
                if (it == tvTipPage) {
                    it.visibility = if (tipPageHidden) View.GONE else View.VISIBLE
                } else {
                    it.visibility = View.VISIBLE
                }
            }

            animateViews(animViews, true, true)
        } else {
            animViews.forEach { it.visibility = View.GONE }
            horAnimViews.forEach { it.visibility = View.VISIBLE }
            animateViews(horAnimViews, true, true)
        }

        // The scale margin is 12dp by default. It becomes 36dp in landscape when the window is
        // maximised or spliteMode equals 1. The margin is then pushed to the channel-info views at
        // positions 0 and 1 of the selected window, if they exist.
        if(playManagerProxy.selectedWindowIndex > -1){
            var margin = 12.dpToPixels()
            if(!portrait){
                if(isWindowMax() || playManagerProxy.spliteMode == 1){
                    margin = 36.dpToPixels()
                }
            }
            (playManagerProxy.getCustomView(playManagerProxy.selectedWindowIndex,0,CustomViewType.IN_SURFACE_WINDOW,"custom_view_player_channel_info") as PlayerChannelInfoCustomView?)?.setScaleMarginStart(orientation,margin)
            (playManagerProxy.getCustomView(playManagerProxy.selectedWindowIndex,1,CustomViewType.IN_SURFACE_WINDOW,"custom_view_player_channel_info") as PlayerChannelInfoCustomView?)?.setScaleMarginStart(orientation,margin)
        }
    }

    /**
     * A null drawable clears the top background to transparent rather than leaving the previous
     * drawable in place.
     */
    fun setTipTopBg(bg: Drawable?) {
        post {
            if (bg == null) {
                bgTipTop.setBackgroundColor(Color.TRANSPARENT)
            } else {
                bgTipTop.background = bg
            }
        }
    }

    /**
     * Auto-hide is turned off only while suppressAutoHide is set.
     */
    override fun show() {
        super.show()
        animateViews(
            if (portrait) animViews else horAnimViews,
            true,
            !suppressAutoHide
        )
    }

    fun hideBitrate() {
        llBitrate.visibility = View.GONE
    }

    /**
     * Showing the signal icon also shows the shared status background.
     */
    fun setSignal(level: Int, workMode: String) {
        post {
            ivSignal.visibility = View.VISIBLE
            ivSignal.setImageDrawable(getSignalDrawable(level, workMode))
            updateBitrateBgVisibility()
        }
    }

    fun setBattery(level: Int, charging: Boolean) {
        post {
            ivBattery.visibility = View.VISIBLE
            ivBattery.setImageDrawable(getBatteryDrawable(level, charging))
            updateBitrateBgVisibility()
        }
    }

    /**
     * The status background stays visible while at least one of battery, signal or bitrate is
     * visible, and goes GONE only when all three are hidden.
     */
    private fun updateBitrateBgVisibility() {
        if (ivBattery.visibility == View.VISIBLE
            || ivSignal.visibility == View.VISIBLE
            || tvBitrate.visibility == View.VISIBLE
        ) {
            vBitrateBg.visibility = View.VISIBLE
        } else {
            vBitrateBg.visibility = View.GONE
        }
    }

    /**
     * This records the showing state, tells the view model, and passes it to the channel-info view
     * at position 1 of the selected window. The parent is always made visible; only the children
     * slide.
     */
    private fun animateViews(
        animViews: Array<View>,
        show: Boolean,
        autoHide: Boolean = false
    ) {
        showing = show
        viewModel.setWindowVisible(show)

        if(playManagerProxy.selectedWindowIndex > -1){
            (playManagerProxy.getCustomView(playManagerProxy.selectedWindowIndex,1,CustomViewType.IN_SURFACE_WINDOW,"custom_view_player_channel_info") as PlayerChannelInfoCustomView?)?.updateBitrateVisibility(show)
        }
        parentView.visibility = View.VISIBLE
        val offset = context.resources.getDimension(TextStyle2.tip_anim_offset)
        animViews.forEach { view ->
            if (show) {
                // Clearing any pending HIDE first means that reshowing restarts the timer instead
                // of letting an older message hide the overlay early.
                handler.removeMessages(HIDE)
                // A view that is already visible is not animated again; at most the auto-hide is
                // rearmed.
                if (view.visibility == View.VISIBLE) {
                    if (autoHide) {
                        handler.sendEmptyMessageDelayed(HIDE, SHOW_TIME)
                    }
                    return@forEach
                }
                view.visibility = View.VISIBLE
                // The view slides down from offset pixels above its place to its resting position.
                ObjectAnimator.ofFloat(
                    view,
                    "translationY",
                    -offset,
                    0f
                ).apply {
                    duration = DURATION1
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        // The timer starts only after the slide-in finishes, so the overlay stays
                        // up for the full SHOW_TIME.
                        override fun onAnimationEnd(animation: Animator) {
                            if (autoHide) {
                                handler.sendEmptyMessageDelayed(HIDE, SHOW_TIME)
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                    })
                }.start()
            } else {
                // A hidden page tip is left as it is
                if (view == tvTipPage && tipPageHidden) {
                    return@forEach
                }
                // Views that are already hidden are skipped, so a hide never animates a view that
                // is not on screen.
                if (view.visibility != View.VISIBLE) {
                    return@forEach
                }
                ObjectAnimator.ofFloat(
                    view,
                    "translationY",
                    0f,
                    -offset
                ).apply {
                    duration = DURATION1
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        // The view goes GONE only when the slide-up ends, so it stays visible
                        // during the slide.
                        override fun onAnimationEnd(animation: Animator) {
                            view.visibility = View.GONE
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                    })
                }.start()
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun getBatteryDrawable(content: Int, isCharging: Boolean): Drawable? {
        // getBatteryLevel only returns the six levels listed here, so the null branch is not
        // reached from this call. The charging flag picks the charging variant of each icon.
        val resId = when (getBatteryLevel(content)) {
            BatteryLevel.ZERO -> {
                if(isCharging) DrawableIds.battery_zero_charging else DrawableIds.battery_zero
            }
            BatteryLevel.POOR -> {
                if(isCharging) DrawableIds.battery_poor_charging else DrawableIds.battery_poor
            }
            BatteryLevel.WEAK -> {
                if(isCharging) DrawableIds.battery_weak_charging else DrawableIds.battery_weak
            }
            BatteryLevel.MEDIUM -> {
                if(isCharging) DrawableIds.battery_medium_charging else DrawableIds.battery_medium
            }
            BatteryLevel.HIGH -> {
                if(isCharging) DrawableIds.battery_high_charging else DrawableIds.battery_high
            }
            BatteryLevel.STRONG -> {
                if(isCharging) DrawableIds.battery_strong_charging else DrawableIds.battery_strong
            }
            else -> null
        }
        return if (resId == null) {
            null
        } else {
            context.getDrawable(resId)
        }
    }

    /**
     * The buckets are 0 for ZERO, then below 20, 40, 60 and 80, with everything else STRONG. For
     * example, 19 gives POOR, 20 gives WEAK and 100 gives STRONG. A negative value falls into
     * POOR.
     */
    private fun getBatteryLevel(content: Int): BatteryLevel {
        return when {
            content == 0 -> BatteryLevel.ZERO
            content < 20 -> BatteryLevel.POOR
            content < 40 -> BatteryLevel.WEAK
            content < 60 -> BatteryLevel.MEDIUM
            content < 80 -> BatteryLevel.HIGH
            else -> BatteryLevel.STRONG
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun getSignalDrawable(signalLevel: Int, workMode: String): Drawable? {
        // The work mode is matched to "wifi" ignoring case, and any other string uses the mobile
        // icons.
        val isWifi = workMode.equals("wifi", true)
        // Levels 1 to 5 map to their own icons, and any other level, such as 0 or 6, uses the
        // default icon.
        val resId = when (signalLevel) {
            1 -> {
                if(isWifi) DrawableIds.signal_wifi_1 else DrawableIds.signal_mobile_1
            }
            2 -> {
                if(isWifi) DrawableIds.signal_wifi_2 else DrawableIds.signal_mobile_2
            }
            3 -> {
                if(isWifi) DrawableIds.signal_wifi_3 else DrawableIds.signal_mobile_3
            }
            4 -> {
                if(isWifi) DrawableIds.signal_wifi_4 else DrawableIds.signal_mobile_4
            }
            5 -> {
                if(isWifi) DrawableIds.signal_wifi_5 else DrawableIds.signal_mobile_5
            }
            else -> {
                if(isWifi) DrawableIds.signal_wifi_default else DrawableIds.signal_mobile_default
            }
        }
        return context.getDrawable(resId)
    }
}

/*
 * Shows an info bar at the top of a player window cell with the channel name, bitrate and a
 * recording timer, inflated lazily from a ViewStub. Player callbacks, filtered by
 * checkWinIndexHit, decide when the bar slides in or out. Showing it while the window is not
 * selected schedules message 200 five seconds after the slide-in ends, which slides it back up.
 * The window mode and zoom scale set the text size and whether the bitrate may appear. Callers
 * push the bitrate, device name and record clock in through the public setters.
 */
package com.ralrevel.play.customview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.common.PlayStatusType
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView
import com.ralrevel.extensions.dpIntToPx
import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity

class MultiWindowInfoCustomView(
    context: Context,
    var playWindowMode: PlayWindowMode,
    val playManagerProxy: PlayManagerProxy
) :
    SimpleCustomBaseView(context) {

    private val viewStub by lazy {
        ViewStub(context, R.layout.play_window_layout_kt_multiple_info).apply {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            layoutParams = FrameLayout.LayoutParams(-1, -2)
        }
    }

    /**
     * The first access inflates the stub if the inflate listener has not yet stored a view, so
     * reading any lazy child view below also inflates the layout.
     */
    private val parentView by lazy {
        (inflatedView ?: viewStub.inflate()) as FrameLayout
    }

    private val tvChannelName by lazy {
        parentView.findViewById<TextView>(R.id.tv_channel_name)
    }

    private val tvBitrate by lazy {
        parentView.findViewById<TextView>(R.id.tv_bitrate)
    }

    private val clRecordView by lazy {
        parentView.findViewById<ConstraintLayout>(R.id.cl_record_view)
    }

    private val tvRecordTime by lazy {
        parentView.findViewById<TextView>(R.id.tv_record_time)
    }

    private val clContent by lazy {
        parentView.findViewById<ConstraintLayout>(R.id.cl_content)
    }

    /**
     * Stays null until the stub inflates; callers check it to act without forcing inflation.
     */
    private var inflatedView: View? = null

    /**
     * Gates setBitrate; applyZoomScale and applyWindowMode set it.
     */
    private var bitrateVisible = false

    /**
     * Remembers the zoom while in mode 4 so applyWindowMode can restore bitrate visibility after a
     * mode change.
     */
    private var lastZoomScale = 1f

    private var windowSelected = false

    private var recording = false

    /**
     * -1 means no start sample yet. It holds whatever value updateRecordTime receives, not
     * milliseconds.
     */
    private var recordStartMillis = -1L

    override fun getKey(): String {
        return "multi_window_info"
    }

    override fun getCustomViewType(): CustomViewType? {
        return CustomViewType.IN_CELL_WINDOW;
    }

    // Message 200 slides the info bar away unless the window is selected
    private val handler: Handler = Handler(Looper.getMainLooper(), Handler.Callback {
        if (it.what == 200) {
            if (windowSelected) {
                return@Callback true
            }
            slideParentView(false, false)
        }
        return@Callback true
    })

    /**
     * A newly inflated bar starts GONE and takes the current mode, so it only becomes visible
     * through slideParentView.
     */
    init {
        addView(viewStub)
        viewStub.setOnInflateListener { _, inflateView ->
            inflatedView = inflateView
            inflatedView?.visibility = View.GONE
            applyWindowMode(playWindowMode)
        }
    }

    override fun hide() {
        // The check keeps hide from inflating the stub just to hide it.
        if (inflatedView != null) {
            parentView.visibility = View.GONE
        }
    }

    override fun onPlayBegan(winIndex: Int, playType: Int, info: PlayerWindowInfo?) {
        super.onPlayBegan(winIndex, playType, info)
        // The bar is only shown for the selected window. The post runs show after the current UI
        // message.
        if (checkWinIndexHit(winIndex, playType)) {
            if (playManagerProxy.selectedWindowIndex == winIndex) {
                post {
                    show()
                }
            }
        }
    }

    override fun onPlayInfoBeanChange(info: PlayerWindowInfo?) {
        super.onPlayInfoBeanChange(info)
        if (info != null) {
            if (checkWinIndexHit(info.winIndex)) {
                if (!info.canPlay()) {
                    hide()
                }
            }
        }
    }

    override fun onPlayStatusCallback(winIndex: Int, playType: Int, playStatus: PlayStatusType?) {
        super.onPlayStatusCallback(winIndex, playType, playStatus)
        if (checkWinIndexHit(winIndex, playType)) {
            // Any of these failure statuses removes the bar at once, with no slide animation.
            if (playStatus == PlayStatusType.ePlayFailed || playStatus == PlayStatusType.eStatusTimeOut
                || playStatus == PlayStatusType.ePlayDhHttpKeyError || playStatus == PlayStatusType.eNetworkAbort
                || playStatus == PlayStatusType.eplayRtspKeyMismatch
            ) {
                hide()
            }
        }
    }

    override fun onPlayWindowModeChange(
        windowMode: PlayWindowMode?,
        newFullCell: DHPlayerRecyclerView?
    ) {
        super.onPlayWindowModeChange(windowMode, newFullCell)
        if (windowMode != null) {
            playWindowMode = windowMode
            // If the stub is not inflated yet, the inflate listener applies the stored
            // playWindowMode later.
            inflatedView?.apply {
                applyWindowMode(windowMode)
            }
        }
    }

    override fun onRecordBegin(index: Int) {
        super.onRecordBegin(index)
        if (checkWinIndexHit(index)) {
            recording = true
            clRecordView.visibility = View.VISIBLE
        }
    }

    override fun onRecordEnd(index: Int, fileNames: Array<String>?) {
        super.onRecordEnd(index, fileNames)
        if (checkWinIndexHit(index)) {
            recording = false
            recordStartMillis = -1L
            tvRecordTime.text = "00:00:00"
            clRecordView.visibility = View.GONE
        }
    }

    override fun onScaleChange(zoomScale: Float, steps: Int, finish: Boolean, isDragging: Boolean) {
        super.onScaleChange(zoomScale, steps, finish, isDragging)
        // Zoom is only tracked in mode 4. Before inflation, a non-dragging change is only stored.
        // Otherwise applyZoomScale touches the views and so inflates them.
        if (playWindowMode.mode == 4) {
            lastZoomScale = zoomScale
            if (inflatedView == null && !isDragging) {
                return
            }
            applyZoomScale(zoomScale)
        }
    }

    override fun onWindowSelected(index: Int) {
        super.onWindowSelected(index)
        if (checkWinIndexHit(index)) {
            // Selecting this window cancels any pending auto-hide and slides the bar in with no
            // auto-hide, but only if it has played. Selecting any other window slides this one
            // out.
            windowSelected = true
            handler.removeMessages(200)
            if (parentView.visibility != View.VISIBLE) {
                if (playerWindowInfo.isPlayed) {
                    slideParentView(true, false)
                }
            }
        } else {
            windowSelected = false
            if (parentView.visibility == View.VISIBLE) {
                slideParentView(false, false)
            }
        }
    }

    override fun onWindowUnselected(index: Int) {
        super.onWindowUnselected(index)
        if (checkWinIndexHit(index)) {
            windowSelected = false
            if (parentView.visibility == View.VISIBLE) {
                slideParentView(false, false)
            }
        }
    }

    /**
     * Example: the first call with 1000 is stored; a later call with 4725 gives a duration of
     * 3725, which formats as 01:02:05. Formatting runs on the caller's thread, and only the text
     * update is posted.
     */
    fun updateRecordTime(seconds: Long) {
        if (recording) {
            // The first call after recording starts only stores the start time
            if (recordStartMillis == -1L) {
                recordStartMillis = seconds
            } else {
                val duration = seconds - recordStartMillis
                val hour = duration / 3600
                val minute = duration % 3600 / 60
                val second = duration % 60

                val time = String.format("%02d:%02d:%02d", hour, minute, second)

                post {
                    tvRecordTime.text = time
                }
            }
        }
    }

    fun setBitrate(bitrate: String) {
        // The value is dropped, not cached, while the bitrate is hidden.
        if (!bitrateVisible) return

        post {
            if (tvBitrate.visibility != View.VISIBLE) {
                tvBitrate.visibility = View.VISIBLE
            }
            tvBitrate.text = bitrate
        }
    }

    fun setDevicePlayEntity(devicePlayEntity: DevicePlayEntity) {
        post {
            val multiCameraDevice = devicePlayEntity.isMultiCameraDevice
            // A multi-camera device shows "deviceName-channelName"; any other device uses its
            // display name.
            tvChannelName.text = if (multiCameraDevice) {
                "${devicePlayEntity.deviceEntity.deviceName}-${devicePlayEntity.currentChannel.channelName}"
            } else {
                devicePlayEntity.getDisplayName()
            }
        }
    }

    override fun show() {
        super.show()
        // The bar auto-hides only when the window is not selected.
        slideParentView(true, !windowSelected)
    }

    private fun slideParentView(show: Boolean, autoHide: Boolean) {
        // Pixel value of the dp_48 dimension, used as the bar's off-screen distance above the
        // cell.
        val offsetY = context.resources.getDimension(R.dimen.dp_48)
        val objectAnimator: ObjectAnimator
        if (show) {
            // This removes a pending hide so an earlier timer cannot slide out a bar that is being
            // shown again.
            handler.removeMessages(200)
            parentView.visibility = View.VISIBLE
            objectAnimator = ObjectAnimator.ofFloat(parentView, "translationY", -offsetY, 0F)
            objectAnimator.duration = 300L
            objectAnimator.addListener(AutoHideListener(autoHide, this))
        } else {
            objectAnimator = ObjectAnimator.ofFloat(parentView, "translationY", 0F, -offsetY)
            objectAnimator.duration = 300L
            objectAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // The bar goes GONE both on normal end and on cancel, so an interrupted slide-out
                // never leaves it visible.
                override fun onAnimationEnd(animation: Animator) {
                    parentView.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                    parentView.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
        }
        objectAnimator.start()
    }

    private fun applyZoomScale(zoomScale: Float) {
        // The bitrate shows only at exactly 1f. Text is 16sp times the scale; for example, a scale
        // of 1.5 gives 24sp.
        bitrateVisible = zoomScale == 1f
        if (!bitrateVisible) {
            tvBitrate.visibility = View.GONE
        }

        tvChannelName.setTextSize(TypedValue.COMPLEX_UNIT_SP, zoomScale * 16)
    }

    private fun applyWindowMode(mode: PlayWindowMode) {
        if (mode.mode != 4) {
            lastZoomScale = 1f
        }
        // Mode 2 with 2 spans, or mode 3 with more than 2 spans, gets the compact style: no
        // bitrate and 14sp text. Other modes except 4 reset to scale 1. Mode 4 keeps its zoomed
        // text size and takes bitrate visibility from lastZoomScale.
        if (mode.mode == 2 && mode.spanCount == 2 || mode.mode == 3 && mode.spanCount > 2) {
            bitrateVisible = false
            tvBitrate.visibility = View.GONE
            tvChannelName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        } else {
            if (mode.mode != 4) {
                applyZoomScale(1f)
            } else {
                bitrateVisible = lastZoomScale == 1f
            }
        }
        // Mode 2 with 2 spans gets an 8dp start margin; every other mode gets 12dp.
        val margin = if (mode.mode == 2 && mode.spanCount == 2) {
            8.dpIntToPx()
        } else {
            12.dpIntToPx()
        }
        // The ConstraintSet is cloned from clContent so that applyTo changes only the channel
        // name's start margin and keeps all other constraints.
        val set = ConstraintSet()
        set.clone(clContent)
        set.setMargin(R.id.tv_channel_name, ConstraintSet.START, margin)
        set.applyTo(clContent)
    }

    /**
     * Schedules the auto-hide only after the slide-in finishes. onAnimationCancel does nothing, so
     * a cancelled slide-in schedules no hide.
     */
    class AutoHideListener(
        private val autoHide: Boolean,
        private val view: MultiWindowInfoCustomView
    ) : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            if (autoHide) {
                view.handler.sendEmptyMessageDelayed(
                    200,
                    5 * DateUtils.SECOND_IN_MILLIS
                )
            }
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }

    }
}

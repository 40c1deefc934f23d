/*
 * Overlay for a cell window that lazily inflates a layout holding an action icon and reports taps
 * to the listener along with the window's PlayerWindowInfo. Every playback callback first checks
 * checkWinIndexHit, so only events for this view's own window change anything. The icon is hidden
 * while playing and shown again on pause or stop. The whole overlay is hidden on a play or seek
 * request or a failure status. The stub is inflated the first time parentView or ivAction is read,
 * and the inflate listener then attaches the icon's click handler.
 */
package com.ralrevel.play.ui.playback.videocut.customview

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import com.android.dhsdk.play.common.PlayStatusType
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.window.CellWindow
import pr.IdRes
import pr.LayoutIds

class RecordCutActionCustomView(context: Context, val onVideoCutCustomViewEvent: OnVideoCutCustomViewEvent?) :
    SimpleCustomBaseView(context) {

    private val viewStub: ViewStub

    private var inflatedView: View? = null
    /**
     * The first read calls viewStub.inflate(), which fires the inflate listener and sets
     * inflatedView. Any later read returns the cached FrameLayout.
     */
    private val parentView by lazy { (inflatedView ?: viewStub.inflate()) as FrameLayout }
    private val ivAction: ImageView by lazy { parentView.findViewById<ImageView>(IdRes.S) }

    private var playing = false
    private var paused = false

    init {
        viewStub = ViewStub(context, LayoutIds.A).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }
        addView(viewStub)
        // The click handler is attached here rather than in init because ivAction cannot be looked
        // up until the stub has been inflated. A tap is dropped while playerWindowInfo is null.
        viewStub.setOnInflateListener { _, inflated ->
            inflatedView = inflated
            ivAction.setOnClickListener {
                playerWindowInfo?.let {
                    onVideoCutCustomViewEvent?.onActionClicked(it)
                }
            }
        }
    }

    override fun getKey(): String? {
        return "custom_view_record_cut_action"
    }

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_CELL_WINDOW
    }

    /**
     * For a non-auto-play window the overlay shows as soon as it is bound. A null playerWindowInfo
     * or an auto-play window leaves it as it is.
     */
    override fun onCellWindowBound(window: CellWindow?, playerWindowInfo: PlayerWindowInfo?) {
        super.onCellWindowBound(window, playerWindowInfo)
        playerWindowInfo?.let {
            if (!it.isAutoPlay) {
                show()
            }
        }
    }

    override fun onClick(windowX: Int, windowY: Int) {
        super.onClick(windowX, windowY)
        if (checkWinIndexHit(windowX, windowY)) {
            // A child view checks the child's played flag and any other view checks the main one.
            // If the flag is null, the method returns without reporting.
            val played = if (isChild) {
                playerWindowInfo?.isChildPlayed
            } else {
                playerWindowInfo?.isPlayed
            } ?: return
            if (played) {
                onVideoCutCustomViewEvent?.onActionClicked(playerWindowInfo)
            }
        }
    }

    override fun onPlayBegan(windowX: Int, windowY: Int, windowInfo: PlayerWindowInfo?) {
        super.onPlayBegan(windowX, windowY, windowInfo)
        if (checkWinIndexHit(windowX, windowY)) {
            playing = true
            // The show/hide work is posted to the view's message queue, so it runs after this
            // callback returns. The overlay stays visible with only the icon removed.
            post {
                show()
                ivAction.visibility = View.GONE
            }
        }
    }

    override fun onPlayPause(windowX: Int, windowY: Int) {
        super.onPlayPause(windowX, windowY)
        if (checkWinIndexHit(windowX)) {
            paused = true
            ivAction.visibility = View.VISIBLE
        }
    }

    override fun onPlayResume(windowX: Int, windowY: Int) {
        super.onPlayResume(windowX, windowY)
        if (checkWinIndexHit(windowX)) {
            paused = false
            ivAction.visibility = View.GONE
        }
    }

    override fun onPlayStatusCallback(windowX: Int, windowY: Int, statusType: PlayStatusType?) {
        super.onPlayStatusCallback(windowX, windowY, statusType)
        if (checkWinIndexHit(windowX, windowY)) {
            when (statusType) {
                // Only these three statuses hide the overlay, and every other status is ignored.
                PlayStatusType.ePlayFailed, PlayStatusType.eNetworkAbort, PlayStatusType.eStatusUnknown -> {
                    playing = false
                    post {
                        hide()
                    }
                }
                else -> {}
            }
        }
    }

    override fun onRequestPlay(windowX: Int, windowY: Int) {
        super.onRequestPlay(windowX, windowY)
        if (checkWinIndexHit(windowX, windowY)) {
            hide()
        }
    }

    override fun onRequestSeek(windowX: Int) {
        super.onRequestSeek(windowX)
        if (checkWinIndexHit(windowX)) {
            hide()
        }
    }

    /**
     * On stop the overlay and its icon are both made visible again, so the action can be tapped.
     */
    override fun onRequestStop(windowX: Int, windowY: Int, b: Boolean) {
        super.onRequestStop(windowX, windowY, b)
        if (checkWinIndexHit(windowX, windowY)) {
            show()
            playing = false
            ivAction.visibility = View.VISIBLE
        }
    }

    /**
     * Reading parentView here inflates the stub if this is the first show.
     */
    override fun show() {
        super.show()
        parentView.visibility = View.VISIBLE
    }

    interface OnVideoCutCustomViewEvent {
        fun onActionClicked(playerWindowInfo: PlayerWindowInfo)
    }
}

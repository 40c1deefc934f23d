/*
 * Shows a debug text line in a player cell only when the project config reports debug mode and
 * checkWinIndexHit accepts the window and cell. A play request clears and hides the line, a play
 * start writes the current stream mode, and failure-type status callbacks write the status name,
 * so the text follows the latest event of the current attempt. Start and status updates are posted
 * to the view's queue before they touch views. The layout is a ViewStub that is inflated on first
 * access to the text view or on show(), and the inflate listener starts it hidden.
 */
package com.ralrevel.play.customview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import app.router.bridge.getProjectConfig
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.common.PlayStatusType
import com.android.dhsdk.play.common.StreamMode
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.CellWindow
import res.IdRes2
import res.LayoutIds

class PlayerDebugCustomView(
    context: Context,
    var playWindowMode: PlayWindowMode,
    val playManagerProxy: PlayManagerProxy
) :
    SimpleCustomBaseView(context) {

    private val viewStub: ViewStub by lazy {
        ViewStub(context, LayoutIds.playerDebugInfo).apply {
            layoutParams =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }
    }
    private var inflatedView: View? = null

    private val parentView: FrameLayout by lazy {
        (inflatedView ?: viewStub.inflate()) as FrameLayout
    }
    private val tvDebugInfo: TextView by lazy { parentView.findViewById<TextView>(IdRes2.tvDebugInfo) }

    init {
        addView(viewStub)
        viewStub.setOnInflateListener(ViewStub.OnInflateListener { _, inflated ->
            inflatedView = inflated
            parentView.visibility = View.GONE
        })
    }
    /**
     * Maps the cell's stream mode to a label, and any mode without a case keeps "UNCERTAINTY".
     * Example: StreamMode.MTS_TCP sets the text to "MTS_TCP" and shows the view.
     */
    private fun updateStreamModeText(
        winIndex: Int,
        cellIndex: Int,
    ) {
        if (getProjectConfig().isDebugMode() && checkWinIndexHit(winIndex, cellIndex)) {
            var show = "UNCERTAINTY"
            when (playManagerProxy.getCurrentStreamMode(winIndex, cellIndex)) {
                StreamMode.P2P -> show = "P2P"
                StreamMode.MTS_LHTS ->show = "MTS_LHTS"
                StreamMode.MTS -> show = "MTS"
                StreamMode.MTS_TCP -> show = "MTS_TCP"
                else -> {}
            }
            tvDebugInfo.text = show
            show()
        }
    }

    /**
     * Only the four failure-type statuses replace the text, using the enum's toString(). Any other
     * status, or null, leaves the current text and visibility as they are.
     */
    private fun updateFailureStatus(
        winIndex: Int,
        cellIndex: Int,
        type: PlayStatusType?
    ) {
        if (!getProjectConfig().isDebugMode() || !checkWinIndexHit(winIndex, cellIndex)) return
        if (type == PlayStatusType.ePlayFailed || type == PlayStatusType.eStatusTimeOut || type == PlayStatusType.eStatusUnknown || type == PlayStatusType.eNetworkAbort) {
            tvDebugInfo.text = type.toString()
            show()
        }
    }

    override fun getKey(): String {
        return "player_debug_info"
    }

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_CELL_WINDOW
    }

    /**
     * After the base unbind, a playerWindowInfo that is still present keeps the current text. The
     * text is cleared and the view hidden only when it is null.
     */
    override fun onCellWindowUnbound(window: CellWindow?) {
        super.onCellWindowUnbound(window)
        if (playerWindowInfo != null) {
            return
        } else {
            tvDebugInfo.text = ""
            hide()
        }
    }

    override fun onPlayBegan(winIndex: Int, cellIndex: Int, playerWindowInfo: PlayerWindowInfo?) {
        super.onPlayBegan(winIndex, cellIndex, playerWindowInfo)
        // Deferred with post, so the text update and show() run later from the UI thread's queue
        // rather than inside this callback.
        post {
            updateStreamModeText(winIndex, cellIndex)
        }
    }

    override fun onPlayStatusCallback(
        winIndex: Int,
        cellIndex: Int,
        type: PlayStatusType?
    ) {
        super.onPlayStatusCallback(winIndex, cellIndex, type)
        post {
            updateFailureStatus(winIndex, cellIndex, type)
        }
    }

    /**
     * Clears the old mode or failure text when a new request starts, so a stale line does not stay
     * visible while the next play begins.
     */
    override fun onRequestPlay(winIndex: Int, cellIndex: Int) {
        super.onRequestPlay(winIndex, cellIndex)
        if (!getProjectConfig().isDebugMode() || !checkWinIndexHit(winIndex, cellIndex)) return
        tvDebugInfo.text = ""
        hide()
    }

    override fun show() {
        super.show()
        parentView.visibility = View.VISIBLE
    }

}

/*
 * In-cell overlay for a play window that appears when a custom message of type 1001001 with code
 * 1014 arrives for its window. It offers replay, which plays the window again through the
 * PlayManagerProxy, and previous and next buttons, which post CommonPlayEvent events on the
 * default EventBus. It hides when a play is requested for its window or when the window info
 * reports an offline, sleeping or privacy-mode device. Its layout is held in a ViewStub that is
 * inflated once during construction, when the first button is looked up.
 */
package com.mm.android.chb.playmodule.views

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.common.CustomMessage
import com.android.dhsdk.play.common.PlayStatusType
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView
import com.mm.android.mobilecommon.dmss.event.CommonPlayEvent
import org.greenrobot.eventbus.EventBus
import res.IdRes
import app.ids.ViewIds

class PlayerEventFinishCustomView(
    context: Context,
    playManagerProxy: PlayManagerProxy
) : SimpleCustomBaseView(context) {
    companion object{
        private const val CUSTOM_KEY = "player_event_finish"
    }

    override fun getKey(): String = CUSTOM_KEY

    override fun getCustomViewType(): CustomViewType = CustomViewType.IN_CELL_WINDOW

    fun getProxy(): PlayManagerProxy{
        return playManagerProxy
    }

    private val playManagerProxy = playManagerProxy

    /**
     * Reads the lazy buttons, which are already resolved after init.
     */
    fun setNavigationEnabled(hasPrevious: Boolean, hasNext: Boolean) {
        ivPrevious.isEnabled = hasPrevious
        ivNext.isEnabled = hasNext
    }

    /**
     * Set by the stub's inflate listener, so parentView can reuse the inflated layout instead of
     * inflating again.
     */
    private var inflatedView: View? = null

    /**
     * The second constructor argument is the layout the stub inflates, and -1 is match-parent in
     * both dimensions.
     */
    private val viewStub by lazy {
        ViewStub(context, ViewIds.idSmallFFirst).apply {
            layoutParams = FrameLayout.LayoutParams(-1, -1)
        }
    }
    private val parentView by lazy {
        (inflatedView ?: viewStub.inflate()) as FrameLayout
    }
    private val ivReplay by lazy {
        parentView.findViewById<ImageView>(IdRes.replay)
    }
    private val ivPrevious by lazy {
        parentView.findViewById<ImageView>(IdRes.previous)
    }
    private val ivNext: ImageView by lazy {
        parentView.findViewById<ImageView>(IdRes.next)
    }

    init {
        // The stub must have a parent before inflate is called, so it is added first; the listener
        // is also registered before the first button lookup, so it sees that inflation.
        addView(viewStub)
        viewStub.setOnInflateListener { _, view ->
            inflatedView = view
        }
        // Reading ivReplay here forces parentView, which inflates the stub, and the lazy values
        // then keep that result for every later access.
        ivReplay.setOnClickListener {
            // Replays the window whose index is in the current playerWindowInfo.
            playManagerProxy.playSingle(playerWindowInfo.winIndex)
        }
        ivPrevious.setOnClickListener {
            EventBus.getDefault().post(CommonPlayEvent(CommonPlayEvent.PLAY_COVER_PREVIOUS_FLOAT_WINDOW))
        }
        ivNext.setOnClickListener {
            EventBus.getDefault().post(CommonPlayEvent(CommonPlayEvent.PLAY_COVER_NEXT_FLOAT_WINDOW))
        }
    }

    override fun show() {
        super.show()
        // Makes the inflated layout visible as well as this view.
        parentView.visibility = View.VISIBLE
    }

    override fun onPlayStatusCallback(winIndex: Int, subIndex: Int, type: PlayStatusType?) {
        super.onPlayStatusCallback(winIndex, subIndex, type)
    }

    /**
     * A new play request on this window and sub-window removes the overlay.
     */
    override fun onRequestPlay(winIndex: Int, subWinIndex: Int) {
        super.onRequestPlay(winIndex, subWinIndex)
        if (checkWinIndexHit(winIndex, subWinIndex)) {
            hide()
        }
    }

    override fun onCustomMessage(winIndex: Int, subIndex: Int, message: CustomMessage?) {
        super.onCustomMessage(winIndex, subIndex, message)
        // Both the message type and a code of 1014 must match, and bringToFront draws the overlay
        // above its siblings.
        if (checkWinIndexHit(winIndex) && message != null && message.type == 1001001) {
            if (message.code.toInt() == 1014) {
                show()
                bringToFront()
            }
        }
    }

    override fun onPlayWindowModeChange(playMode: PlayWindowMode?, containerView: DHPlayerRecyclerView?) {
        super.onPlayWindowModeChange(playMode, containerView)
    }

    override fun onPlayInfoBeanChange(info: PlayerWindowInfo?) {
        super.onPlayInfoBeanChange(info)
        // Only this window's info counts, and any of the three states hides the overlay.
        if (info != null && checkWinIndexHit(info.winIndex)) {
            if (info.isOfflineDevice || info.isSleeping || info.isPrivacyMode) {
                hide()
            }
        }
    }

}

/*
 * Shows an in-window overlay with four PTZ direction buttons and two zoom buttons, and turns
 * presses on them into PtzOperationEvent values set on the activity-scoped
 * PreviewWindowInfoViewModel's ptzEvent. The layout comes from a ViewStub that is inflated the
 * first time parentView is read, and the inflate listener then binds every button listener. A tap
 * sends a direction event, and the event from sendStopPtz follows CLICK_DURATION_TIME later.
 * Longer presses are handled by PtzTouchListener, and zoom presses go to a ZoomTypeChecker. show
 * maximizes the selected window and calls setNeedDeleteLayout(false) and setEZoomEnable(false).
 * hide sets both back to true, and playback failures or a window that cannot play call hide.
 */
package com.ralrevel.play.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.android.dhsdk.play.PlayManagerProxy
import com.android.dhsdk.play.common.PlayStatusType
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView
import com.ralrevel.play.bean.PtzOperationEvent
import com.ralrevel.play.ui.viewmodel.preview.PreviewWindowInfoViewModel
import com.ralrevel.play.util.ZoomInOutTouchHelper
import com.ralrevel.play.util.ZoomTypeChecker
import com.galtedex.core.utils.LazyUtils

import playres.LayoutIds
import playres.ViewIds

class PreviewPtzOperationCustomView(
    context: Context,
    activity: FragmentActivity,
    var playWindowMode: PlayWindowMode,
    var playManagerProxy: PlayManagerProxy
) : SimpleCustomBaseView(context) {
    /**
     * ViewModelProvider(activity) gives the activity-scoped instance, so every ptzEvent set here
     * is seen by anything else that gets this ViewModel from the same activity.
     */
    val viewModel: PreviewWindowInfoViewModel =
        ViewModelProvider(activity)[PreviewWindowInfoViewModel::class.java]
    /**
     * Used in two ways: as the delay before a tap's stop event, and as the press length after
     * which PtzTouchListener treats a press as a hold.
     */
    val CLICK_DURATION_TIME = 300L
    private val viewStub: ViewStub by lazy {
        ViewStub(
            context,
            LayoutIds.ptzOperation
        ).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        }
    }
    /**
     * Set by the inflate listener; hide checks it so that hiding never triggers inflation.
     */
    private var inflatedView: View? = null

    /**
     * The first read inflates the stub, and that fires onViewStubInflated and binds the listeners
     * before this value is stored.
     */
    private val parentView: RelativeLayout by lazy {
        (inflatedView ?: viewStub.inflate()) as RelativeLayout
    }
    /**
     * These lookups read parentView, so the first access to any of them also inflates the layout.
     */
    private val ivPtzLeft: ImageView by lazy { parentView.findViewById(ViewIds.ivPtzLeft) }
    private val ivPtzRight: ImageView by lazy { parentView.findViewById(ViewIds.ivPtzRight) }
    private val ivPtzUp: ImageView by lazy { parentView.findViewById(ViewIds.ivPtzUp) }
    private val ivPtzDown: ImageView by lazy { parentView.findViewById(ViewIds.ivPtzDown) }

    private val ivZoomIn: View by lazy { parentView.findViewById(ViewIds.ivZoomIn) }
    private val ivZoomOut: View by lazy { parentView.findViewById(ViewIds.ivZoomOut) }
    /**
     * The callback casts operationType to Int, which holds because onZoomButtonTouch passes only 4
     * or 5, and it maps the boolean action to 1 or 0.
     */
    private val zoomInOutTouchHelper by LazyUtils.lazyNone { ZoomTypeChecker().apply {
        setCallback(object : ZoomInOutTouchHelper.OperationCallback<Any> {
            override fun onOperation(operationType: Any, operatiomAction: Boolean, currentTypeIsPtzOperation: Boolean) {
                viewModel.ptzEvent.value = PtzOperationEvent(operationType as Int, if (operatiomAction) 1 else 0, currentTypeIsPtzOperation)
            }
        })
    } }

    // Time of the last ACTION_DOWN on a PTZ direction button
    var time: Long = System.currentTimeMillis()

    // Whether a hold event has been sent since the last ACTION_DOWN on a PTZ direction button
    private var holdSent = false

    init {
        addView(viewStub)
        // The listener is attached before any inflate can run, because inflation happens only
        // through parentView.
        viewStub.setOnInflateListener { stub, inflated ->
            onViewStubInflated(stub, inflated)
        }
    }

    private fun onViewStubInflated(stub: ViewStub, inflated: View) {
        inflatedView = inflated
        bindClickListeners()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindClickListeners() {
        // Each tap uses the same direction code as that button's PtzTouchListener: left 2, right
        // 3, up 0, down 1.
        ivPtzLeft.setOnClickListener(::onPtzLeftClick)
        ivPtzRight.setOnClickListener(::onPtzRightClick)
        ivPtzUp.setOnClickListener(::onPtzUpClick)
        ivPtzDown.setOnClickListener(::onPtzDownClick)
        // Only the down button has a long-click handler; it sets holdSent, so the UP that ends the
        // long press sends the hold stop and is consumed.
        ivPtzDown.setOnLongClickListener(::onPtzDownLongClick)
        ivPtzLeft.setOnTouchListener(PtzTouchListener(2))
        ivPtzRight.setOnTouchListener(PtzTouchListener(3))
        ivPtzUp.setOnTouchListener(PtzTouchListener(0))
        ivPtzDown.setOnTouchListener(PtzTouchListener(1))
        // One listener serves both zoom buttons, and the view id picks the operation.
        val onZoomButtonTouchCallback = View.OnTouchListener(::onZoomButtonTouch)
        ivZoomOut.setOnTouchListener(onZoomButtonTouchCallback)
        ivZoomIn.setOnTouchListener(onZoomButtonTouchCallback)
    }

    private fun onPtzLeftClick(@Suppress("UNUSED_PARAMETER") v: View) {
        viewModel.ptzEvent.value = PtzOperationEvent(2, 0, false)
        scheduleStopPtz()
    }

    private fun onPtzRightClick(@Suppress("UNUSED_PARAMETER") v: View) {
        viewModel.ptzEvent.value = PtzOperationEvent(3, 0, false)
        scheduleStopPtz()
    }

    private fun onPtzUpClick(@Suppress("UNUSED_PARAMETER") v: View) {
        viewModel.ptzEvent.value = PtzOperationEvent(0, 0, false)
        scheduleStopPtz()
    }

    private fun onPtzDownClick(@Suppress("UNUSED_PARAMETER") v: View) {
        viewModel.ptzEvent.value = PtzOperationEvent(1, 0, false)
        scheduleStopPtz()
    }

    /**
     * Returning true marks the long click as handled, so the tap handler does not also run.
     */
    private fun onPtzDownLongClick(@Suppress("UNUSED_PARAMETER") v: View): Boolean {
        holdSent = true
        viewModel.ptzEvent.value = PtzOperationEvent(1, 0, true)
        return true
    }

    private fun onZoomButtonTouch(v: View, motionEvent: MotionEvent): Boolean {
        // Only the two zoom buttons register this listener, so any other id is treated as an
        // error.
        val operationType = when (val resId = v.id) {
            ViewIds.ivZoomOut -> 4
            ViewIds.ivZoomIn -> 5
            else -> throw IllegalArgumentException("unknown view id: $resId")
        }
        // Every event is passed on together with playerWindowInfo and consumed, so the zoom
        // buttons never get click handling.
        zoomInOutTouchHelper.onTouchEvent(motionEvent, operationType, playerWindowInfo)
        return true
    }

    /**
     * Nothing cancels the posted stop, so each tap in a quick series schedules its own stop.
     */
    private fun scheduleStopPtz() {
        postDelayed({
            sendStopPtz()
        }, CLICK_DURATION_TIME)
    }

    /**
     * Sends operation -1 with action 1 and the hold flag false; the hold variant in
     * PtzTouchListener is the same but with the flag true.
     */
    private fun sendStopPtz() {
        viewModel.ptzEvent.value = PtzOperationEvent(
            -1,
            1,
            false
        )
    }

    override fun getCustomViewType(): CustomViewType {
        return CustomViewType.IN_CELL_WINDOW
    }

    override fun getKey(): String {
        return "preview_ptz_operation"
    }

    /**
     * The calls below run for whichever window is selected now, which may differ from the one that
     * show maximized.
     */
    override fun hide() {
        inflatedView?.let {
            parentView.visibility = View.GONE
        }
        playManagerProxy.setNeedDeleteLayout(true)
        playManagerProxy.setEZoomEnable(playManagerProxy.selectedWindowIndex, true)
        super.hide()
    }

    override fun onPlayBegan(winIndex: Int, playIndex: Int, bean: PlayerWindowInfo) {
        super.onPlayBegan(winIndex, playIndex, bean)
    }

    /**
     * Only a bean for this view's window can hide it, and only when that bean reports it cannot
     * play.
     */
    override fun onPlayInfoBeanChange(bean: PlayerWindowInfo?) {
        super.onPlayInfoBeanChange(bean)
        if (bean != null) {
            if (checkWinIndexHit(bean.winIndex)) {
                if (!bean.canPlay()) {
                    hide()
                }
            }
        }
    }

    override fun onPlayStatusCallback(
        winIndex: Int,
        playIndex: Int,
        statusType: PlayStatusType
    ) {
        super.onPlayStatusCallback(winIndex, playIndex, statusType)
        // Any of these failure statuses for this view's window and play index hides the overlay;
        // other statuses are ignored.
        if (checkWinIndexHit(winIndex, playIndex)) {
            when (statusType) {
                PlayStatusType.ePlayFailed,
                PlayStatusType.eStatusTimeOut,
                PlayStatusType.ePlayDhHttpKeyError,
                PlayStatusType.eNetworkAbort,
                PlayStatusType.eplayRtspKeyMismatch -> {
                    hide()
                }
                else -> {}
            }
        }
    }

    override fun onPlayWindowModeChange(
        playWindowMode: PlayWindowMode?,
        windowRecyclerView: DHPlayerRecyclerView
    ) {
        super.onPlayWindowModeChange(playWindowMode, windowRecyclerView)
        // A null mode keeps the previous value.
        playWindowMode?.let {
            this.playWindowMode = it
        }
    }

    override fun onWindowSelected(selectedWinIndex: Int) {
        super.onWindowSelected(selectedWinIndex)
        setSelected(checkWinIndexHit(selectedWinIndex))
    }

    override fun onWindowUnselected(unselectedWinIndex: Int) {
        super.onWindowUnselected(unselectedWinIndex)
        // Another window being unselected leaves this view's selection unchanged.
        if (checkWinIndexHit(unselectedWinIndex)) {
            setSelected(false)
        }
    }

    /**
     * On the first show, reading parentView inflates the layout and binds the listeners; hide
     * undoes the setNeedDeleteLayout and setEZoomEnable calls made here.
     */
    override fun show() {
        super.show()
        val selectedWinIndex = playManagerProxy.selectedWindowIndex
        parentView.visibility = View.VISIBLE
        playManagerProxy.maximizeWindow(selectedWinIndex)
        playManagerProxy.setNeedDeleteLayout(false)
        playManagerProxy.setEZoomEnable(selectedWinIndex, false)
        // Both zoom buttons are shown only when viewModel.isSupported() returns true, and hidden
        // together otherwise.
        ivZoomIn.visibility =
            if (viewModel.isSupported()) View.VISIBLE else View.GONE
        ivZoomOut.visibility =
            if (!viewModel.isSupported()) View.GONE else View.VISIBLE
    }

    /**
     * All four buttons share the outer time field. DOWN returns false, so click and long-click
     * handling still runs. Once a press lasts past CLICK_DURATION_TIME, every MOVE resends the
     * direction with the hold flag. If a hold was sent, UP then sends the stop and is consumed, so
     * no click follows. Other presses fall through to the click handlers.
     */
    inner class PtzTouchListener(private val direction: Int) : View.OnTouchListener {
        /**
         * Example: DOWN at 0 ms and MOVE at 350 ms send a hold event, and UP at 500 ms sends the
         * hold stop. A press that is released at 200 ms returns false, and the button's click
         * handler runs instead.
         */
        override fun onTouch(v: View, motionEvnet: MotionEvent): Boolean {
            when (motionEvnet.action) {
                MotionEvent.ACTION_DOWN -> {
                    time = System.currentTimeMillis()
                    holdSent = false
                }
                MotionEvent.ACTION_UP -> {
                    Log.d(
                        "V2.0.0",
                        " ivPtzLeft up time = " + (System.currentTimeMillis() - time) + " "
                    )
                    // holdSent can also come from the down button's long-click handler, without
                    // any MOVE past the threshold.
                    if (System.currentTimeMillis() - time > CLICK_DURATION_TIME && holdSent) {
                        viewModel.ptzEvent.value = PtzOperationEvent(
                            -1,
                            1,
                            true
                        )
                        return true
                    }
                }
                // A MOVE before the threshold is not consumed and sends nothing.
                MotionEvent.ACTION_MOVE -> if (System.currentTimeMillis() - time > CLICK_DURATION_TIME) {
                    holdSent = true
                    viewModel.ptzEvent.value = PtzOperationEvent(
                        direction,
                        0,
                        true
                    )
                    return true
                }
            }
            return false
        }
    }

    companion object {

    }
}

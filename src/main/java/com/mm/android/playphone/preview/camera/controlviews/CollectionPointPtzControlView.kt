/*
 * Builds a panel of four direction buttons and two zoom buttons, and forwards presses to the
 * PreviewPresenter held in mPresenter. A tap sends a single step: ptzOperate(direction, 0, false)
 * or zoom(type, "0.2", false, false). A long press starts a continuous command and records which
 * button started it. The touch listener on that same button then sends the matching stop on finger
 * up or cancel and clears the record. Nothing is sent while mPresenter is null.
 */
package com.mm.android.playphone.preview.camera.controlviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.mm.android.playmodule.base.BaseView
import com.mm.android.playmodule.dipatcher.PTZDispatcher
import com.mm.android.playmodule.dipatcher.PTZDispatcher.ZoomType
import com.mm.android.playmodule.mvp.presenter.PreviewPresenter
import resources5.LayoutRes2
import resources5.ViewIds

/**
 * 预置点预览 PTZ 控制面板。
 */
class CollectionPointPtzControlView(context: Context, attrs: AttributeSet?) : BaseView(context, attrs) {

    lateinit var mIvPtzUp: ImageView
    lateinit var mIvPtzRight: ImageView
    lateinit var mIvPtzDown: ImageView
    lateinit var mIvPtzLeft: ImageView
    lateinit var mIvZoomHigh: ImageView
    lateinit var mIvZoomLow: ImageView

    /**
     * Direction of the long press now in progress, or null; onPtzTouch sends a stop only when it
     * equals the touched button's direction.
     */
    private var activePtzOperation: PTZDispatcher.PtzOperationType? = null
    /**
     * Zoom type of the long press now in progress, or null; plays the same role for onZoomTouch.
     */
    private var activeZoomType: ZoomType? = null

    override fun onClick(v: View) {
        when (v.id) {
            // Direction ids go through ptzOperationFor; an id with no mapping gives null, and
            // nothing is sent.
            ViewIds.ivPtzUp, ViewIds.ivPtzRight, ViewIds.ivPtzDown, ViewIds.ivPtzLeft -> ptzOperationFor(v.id)?.let { mPresenter?.ptzOperate(it, 0, false) }
            ViewIds.ivZoomHigh -> mPresenter?.zoom(ZoomType.zoom_large, "0.2", false, false)
            ViewIds.ivZoomLow -> mPresenter?.zoom(ZoomType.zoom_small, "0.2", false, false)
        }
    }

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val view = LayoutInflater.from(context).inflate(LayoutRes2.collectionPointPtzControlView, this)
        mIvPtzUp = view.findViewById(ViewIds.ivPtzUp)
        mIvPtzRight = view.findViewById(ViewIds.ivPtzRight)
        mIvPtzDown = view.findViewById(ViewIds.ivPtzDown)
        mIvPtzLeft = view.findViewById(ViewIds.ivPtzLeft)
        mIvZoomHigh = view.findViewById(ViewIds.ivZoomHigh)
        mIvZoomLow = view.findViewById(ViewIds.ivZoomLow)

        mIvPtzUp.setOnClickListener(this)
        mIvPtzRight.setOnClickListener(this)
        mIvPtzDown.setOnClickListener(this)
        mIvPtzLeft.setOnClickListener(this)
        // Each button carries a click listener plus long-click and touch listeners. The touch
        // listener returns false, so Android's own click and long-click detection still receives
        // the event.
        setupPtzListeners(mIvPtzUp, PTZDispatcher.PtzOperationType.up)
        setupPtzListeners(mIvPtzRight, PTZDispatcher.PtzOperationType.right)
        setupPtzListeners(mIvPtzDown, PTZDispatcher.PtzOperationType.down)
        setupPtzListeners(mIvPtzLeft, PTZDispatcher.PtzOperationType.left)

        mIvZoomHigh.setOnClickListener(this)
        mIvZoomLow.setOnClickListener(this)
        setupZoomListeners(mIvZoomHigh, ZoomType.zoom_large)
        setupZoomListeners(mIvZoomLow, ZoomType.zoom_small)
    }

    // A long press starts continuous movement; releasing the finger stops it
    private fun setupPtzListeners(iv: ImageView, type: PTZDispatcher.PtzOperationType) {
        iv.setOnLongClickListener { onPtzLongClick(type, it) }
        iv.setOnTouchListener { touchView, event -> onPtzTouch(type, touchView, event) }
    }

    private fun onPtzLongClick(type: PTZDispatcher.PtzOperationType, v: View): Boolean {
        activePtzOperation = type
        mPresenter?.ptzOperate(type, 0, true)
        // Returning true consumes the long click, so Android does not also deliver onClick when
        // the finger lifts, and no single step follows the continuous move.
        return true
    }

    private fun onPtzTouch(type: PTZDispatcher.PtzOperationType, v: View, event: MotionEvent): Boolean {
        // An ACTION_UP after a plain tap finds activePtzOperation null and sends nothing. Only the
        // button whose long press set it sends the stop.
        if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)
            && activePtzOperation == type
        ) {
            // The stop is sent as unknow with 1 and true, not with the direction that was moving.
            mPresenter?.ptzOperate(PTZDispatcher.PtzOperationType.unknow, 1, true)
            activePtzOperation = null
        }
        return false
    }

    // A long press starts continuous zooming; releasing the finger stops it
    private fun setupZoomListeners(iv: ImageView, zoomBean: ZoomType) {
        iv.setOnLongClickListener { onZoomLongClick(zoomBean, it) }
        iv.setOnTouchListener { touchView, event -> onZoomTouch(zoomBean, touchView, event) }
    }

    private fun onZoomLongClick(zoomBean: ZoomType, v: View): Boolean {
        activeZoomType = zoomBean
        mPresenter?.zoom(zoomBean, "0.2", true, false)
        return true
    }

    private fun onZoomTouch(zoomBean: ZoomType, v: View, event: MotionEvent): Boolean {
        if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)
            && activeZoomType == zoomBean
        ) {
            // The stop repeats the type and step and sets the last argument to true. For example,
            // a zoom_large long press sends (zoom_large, "0.2", true, false) and its release sends
            // (zoom_large, "0.2", true, true).
            mPresenter?.zoom(zoomBean, "0.2", true, true)
            activeZoomType = null
        }
        return false
    }

    private fun ptzOperationFor(viewId: Int): PTZDispatcher.PtzOperationType? = when (viewId) {
        ViewIds.ivPtzUp -> PTZDispatcher.PtzOperationType.up
        ViewIds.ivPtzRight -> PTZDispatcher.PtzOperationType.right
        ViewIds.ivPtzDown -> PTZDispatcher.PtzOperationType.down
        ViewIds.ivPtzLeft -> PTZDispatcher.PtzOperationType.left
        else -> null
    }

    /**
     * 根据设备是否支持 PTZ 变倍决定 zoom 按钮的显隐。
     */
    fun setDevicePtzZoomVisibility(show: Boolean) {
        // GONE also removes both zoom buttons from layout, so the remaining controls take up the
        // freed space.
        mIvZoomHigh.visibility = if (show) View.VISIBLE else View.GONE
        mIvZoomLow.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Set by the owner after construction; while it is null, every handler above sends nothing.
     */
    var mPresenter: PreviewPresenter<*, *>? = null
}

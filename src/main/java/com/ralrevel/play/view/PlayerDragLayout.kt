/*
 * Lays out two children vertically, a content view on top and a drag view right below it, and lets
 * the user drag the drag view to resize the content view between minTopHeight and expandedHeight.
 * Drag moves reach applyDragOffset through the ViewDragHelper callbacks, which adds each vertical
 * step to the content view's layout height. expand and collapse calls go through
 * performExpandOrCollapse, which either slides the drag view (finished frame by frame in
 * computeScroll) or lays it out at once. If the bounds are still zero, both entry points first
 * post a block that derives them from the content width, and they do so only in portrait. The
 * listener is told when dragging or settling starts and stops, and of each new content height.
 */
package com.ralrevel.play.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.customview.widget.ViewDragHelper
import app.router.bridge.getProjectConfig
import logger.TraceLogger
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class PlayerDragLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var contentView: View
    private lateinit var dragView: View

    /**
     * Pointer position from the last ACTION_DOWN, used to measure how far a move has travelled
     * against the touch slop.
     */
    private var downX = 0f
    private var downY = 0f

    var minTopHeight = 0
        private set
    private var expandedHeight = 0
    /**
     * Topmost child under the ACTION_DOWN point; the layout only intercepts a gesture when this is
     * the drag view.
     */
    private var touchedView: View? = null
    /**
     * True while the helper is dragging or settling; it keeps touch handling and scrolling running
     * even after dragging is disabled.
     */
    private var settling = false
    private var dragListener: VisibilityListener? = null
    private var dragEnabled = true

    private var state = State.COLLAPSE

    /**
     * Last top of the drag view that was applied or released; -1 until the first one. It lets
     * performExpandOrCollapse skip requests that change nothing.
     */
    private var topPosition = -1

    val mPlayerDragLayoutInterface: PlaybackListener? get() = null

    fun setMPlayerDragLayoutInterface(listener: PlaybackListener?) {
        // The value is not stored; the getter always returns null.
    }

    /**
     * Read from the project config once, on first use, then cached.
     */
    private val topBottomOffsetLazy by lazy { getProjectConfig().topBottomOffset() }
    val topBottomOffset get() = topBottomOffsetLazy

    enum class State {
        COLLAPSE, MIDDLE, EXPAND, UNSPECIFIED
    }

    private val viewDragHelper =
        ViewDragHelper.create(this, 1.0f, object : ViewDragHelper.Callback() {
            // Only the drag view can be captured. While settling it can be captured even with
            // dragging disabled, so a running slide can finish.
            override fun tryCaptureView(child: View, pointerId: Int): Boolean =
                (dragEnabled || settling) && child == dragView

            // Because the drag view sits right under the content view, its top equals the content
            // height, so it is held to the same [minTopHeight, expandedHeight] range.
            override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int =
                min(max(top, minTopHeight), expandedHeight)

            override fun onViewPositionChanged(
                changedView: View,
                left: Int,
                top: Int,
                dx: Int,
                dy: Int,
            ) {
                super.onViewPositionChanged(changedView, left, top, dx, dy)
                // Only dy is forwarded, so the content height follows the drag view step by step
                // and is not set to an absolute top.
                if (changedView == dragView) applyDragOffset(dy)
            }

            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                super.onViewReleased(releasedChild, xvel, yvel)
                // A release resolves to COLLAPSE or EXPAND only when the content height sits
                // exactly on a bound; any other height is MIDDLE.
                state = when (contentView.layoutParams.height) {
                    minTopHeight -> State.COLLAPSE
                    expandedHeight -> State.EXPAND
                    else -> State.MIDDLE
                }
                topPosition = releasedChild.top
                mPlayerDragLayoutInterface
            }

            override fun onViewDragStateChanged(dragState: Int) {
                super.onViewDragStateChanged(dragState)
                // Both DRAGGING and SETTLING count as settling; the listener gets true when motion
                // starts and false once the helper is idle again.
                settling = dragState != ViewDragHelper.STATE_IDLE
                dragListener?.onVisibilityChanged(settling)
            }
        })

    fun setDragListener(listener: VisibilityListener) {
        dragListener = listener
    }

    fun setDragEnabled(enabled: Boolean) {
        dragEnabled = enabled
    }

    fun expand() {
        expandWithCallback()
    }

    fun expandAnimated(animated: Boolean) {
        expandWithCallback(animated)
    }

    /**
     * position -1 means the EXPAND bound; any other value is clamped in performExpandOrCollapse.
     * onRequestComplete runs right after the request is issued, not after an animation ends.
     */
    fun expandWithCallback(
        animated: Boolean = true,
        position: Int = -1,
        onRequestComplete: (() -> Unit)? = null,
    ) {
        // A zero bound means the sizes were never derived. Posting waits for layout so the content
        // width is known. Outside portrait the posted block does nothing, and neither the expand
        // nor the callback runs.
        if (expandedHeight == 0) {
            // haven't been measured yet
            post {
                val ori = resources.configuration.orientation
                if (ori == Configuration.ORIENTATION_PORTRAIT) {
                    contentView.apply {
                        // Keeps the content at 16:9. For a width of 1080, this gives 1080 * 9 / 16
                        // = 607 (integer division), so expandedHeight is 1214 plus the offset.
                        minTopHeight = contentView.width * 9 / 16
                        expandedHeight =
                            minTopHeight * 2 + topBottomOffset
                        expandInternal(animated, position)
                        onRequestComplete?.invoke()
                    }
                }

            }
        } else {
            expandInternal(animated, position)
            onRequestComplete?.invoke()
        }
    }


    fun collapse() {
        collapseWithCallback()
    }

    fun collapseAnimated(animated: Boolean) {
        collapseWithCallback(animated)
    }

    fun collapseWithCallback(animated: Boolean = true, onRequestComplete: (() -> Unit)? = null) {
        // Same deferred sizing as expandWithCallback, here triggered by minTopHeight being zero.
        if (minTopHeight == 0) {
            // haven't been measured yet
            post {
                val ori = resources.configuration.orientation
                if (ori == Configuration.ORIENTATION_PORTRAIT) {
                    minTopHeight = contentView.width * 9 / 16
                    expandedHeight =
                        minTopHeight * 2 + topBottomOffset
                    collapseInternal(animated)
                    onRequestComplete?.invoke()
                }
            }
        } else {
            collapseInternal(animated)
            onRequestComplete?.invoke()
        }
    }

    private fun expandInternal(animated: Boolean, position: Int = -1) {
        // With dragging disabled the request is dropped, but the caller's callback is still
        // invoked.
        if (!dragEnabled) return
        // Stops any slide in progress so that the new target replaces it and does not compete with
        // it.
        if (settling) viewDragHelper.abort()

        performExpandOrCollapse(animated, State.EXPAND, position)
    }

    private fun collapseInternal(animated: Boolean) {
        if (!dragEnabled) return
        // A collapse is skipped when the state is already COLLAPSE, even if the drag view sits
        // elsewhere.
        if (state != State.COLLAPSE) {
            performExpandOrCollapse(animated, State.COLLAPSE)
        }
    }

    private fun performExpandOrCollapse(animated: Boolean, nextState: State, position: Int = -1) {
        var mNextState = nextState
        var mPosition = position
        // An explicit position overrides nextState. With minTopHeight 607, position 500 becomes
        // COLLAPSE at 607. Anything above expandedHeight becomes EXPAND at that bound. A value in
        // between stays as given and is marked EXPAND.
        if (mPosition != -1) {
            when {
                mPosition < minTopHeight -> {
                    mNextState = State.COLLAPSE
                    mPosition = minTopHeight
                }

                mPosition > expandedHeight -> {
                    mNextState = State.EXPAND
                    mPosition = expandedHeight
                }

                else -> {
                    mNextState = State.EXPAND
                }
            }
        } else {
            when (mNextState) {
                State.COLLAPSE -> mPosition = minTopHeight
                State.EXPAND -> mPosition = expandedHeight
                else -> throw IllegalArgumentException("Unknown state: $mNextState")
            }
        }

        // Acts only if the state or the target top differs from the last one applied.
        if (this.state != mNextState || this.topPosition != mPosition) {
            this.state = mNextState
            this.topPosition = mPosition
            TraceLogger.debug("SMBPlay", "PlayerDragLayout performExpandOrCollapse anim=$animated state=$mNextState position=$mPosition")
            if (animated) {
                settling = true
                // smoothSlideViewTo returns true when motion is needed. The invalidate starts
                // computeScroll, which keeps calling continueSettling until the slide ends.
                if (viewDragHelper.smoothSlideViewTo(dragView, 0, mPosition)) invalidate()
            } else {
                // Without animation, the drag view is placed at once and the content height is set
                // to match, so both agree before the next layout pass.
                dragView.layout(0, mPosition, width, mPosition + dragView.measuredHeight)
                contentView.layoutParams.height = mPosition
                requestLayout()
            }
        }
    }

    private fun applyDragOffset(offset: Int) {
        // Marks the layout as moving, so touch and scroll handling continue even if dragging is
        // disabled meanwhile.
        settling = true
        val tParams = contentView.layoutParams
        // The offset is relative. A content height of 607 with dy +20 gives 627, and the result is
        // clamped to the same bounds as the drag view.
        var targetHeight = tParams.height + offset
        if (targetHeight < minTopHeight) targetHeight = minTopHeight
        if (targetHeight > expandedHeight) targetHeight = expandedHeight
        tParams.height = targetHeight
        requestLayout()
        // Posted so that the listener reads contentView.height after the requested layout has
        // applied the new value.
        contentView.post {
            dragListener?.onStateChanged(contentView.height)
        }
    }

    override fun computeScroll() {
        if ((dragEnabled || settling) && viewDragHelper.continueSettling(true)) invalidate()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Exactly two children are required. The first becomes the resized content view and the
        // second the drag handle.
        if (childCount > 2) throw IllegalArgumentException("PlayerDragLayout only supports two child views!")
        if (childCount != 2) throw IllegalArgumentException("PlayerDragLayout must has two child views!")


        contentView = getChildAt(0)
        dragView = getChildAt(1)
    }

    /**
     * Always asks the parent not to intercept, so an enclosing scroller cannot steal the gesture.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        (parent as ViewGroup).requestDisallowInterceptTouchEvent(true)

        var interceptTap = false
        if (dragEnabled || settling) {
            // Every event is fed to the helper here too, so it can track the gesture from
            // ACTION_DOWN before interception is decided.
            viewDragHelper.processTouchEvent(ev)
            val x = ev.x
            val y = ev.y
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = x
                    downY = y
                    touchedView = viewDragHelper.findTopChildUnder(x.toInt(), y.toInt())
                    interceptTap = true
                }

                MotionEvent.ACTION_MOVE -> {
                    val deltaX = x - downX
                    val deltaY = y - downY
                    val slop = viewDragHelper.touchSlop
                    // A move counts as a tap until either axis passes the slop. With a slop of 8,
                    // a 5 px move still counts as a tap and is not intercepted.
                    interceptTap = !(abs(deltaX) > slop || abs(deltaY) > slop)
                }

                MotionEvent.ACTION_UP -> {
                    touchedView = null
                    interceptTap = true
                }

                MotionEvent.ACTION_CANCEL -> {
                    touchedView = null
                    interceptTap = true
                }

                else -> interceptTap = true
            }
        } else {
            return false
        }

        val interceptForDrag = viewDragHelper.viewDragState == ViewDragHelper.STATE_DRAGGING

        // Intercepts only a real drag: the pointer passed the slop, the helper is dragging, and
        // the gesture began on the drag view.
        return !interceptTap && interceptForDrag && touchedView == dragView
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        // A hidden drag view adds no height, so the layout is then just the content view.
        val dragViewHeight =
            if (dragView.visibility == View.VISIBLE) dragView.measuredHeight else 0
        // Keeps the drag view's top at the content height, the same relation the clamp and the
        // drag offsets depend on.
        dragView.top = contentView.measuredHeight

        val desiredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val desiredHeight = contentView.measuredHeight + dragViewHeight

        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The content view always starts at the top. The drag view is placed directly under it,
        // and only when visible.
        contentView.layout(0, 0, width, contentView.measuredHeight)
        if (dragView.visibility == View.VISIBLE) {
            dragView.layout(
                0, contentView.measuredHeight, width,
                contentView.measuredHeight + dragView.measuredHeight
            )
        }
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Consumes the whole gesture while dragging is enabled or a slide is settling, so the
        // helper keeps receiving move and up events.
        if (dragEnabled || settling) {
            viewDragHelper.processTouchEvent(event)
            return true
        }
        return false
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)

        // The state comes from the layout's own height matched against the bounds. Before sizing,
        // both bounds are 0, so a height of 0 maps to COLLAPSE.
        state = when (layoutParams.height) {
            minTopHeight -> State.COLLAPSE
            expandedHeight -> State.EXPAND
            else -> State.UNSPECIFIED
        }
    }
}

/*
 * Shows one OSD text label as a bordered, semi-transparent box that the user can drag inside an
 * OSDContainer parent. The box stays within computed bounds, and its text alignment follows the
 * quadrant it ends in. Touch events call startDrag, updateDrag and endDrag in that order, and each
 * also forwards the event to the container. Position is kept both in pixels and as ratios of the
 * movable range (ratioX/ratioY). When the parent's global layout changes size, the view rescales
 * and returns to the same relative spot. The bounds are recomputed from the container before each
 * placement.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.osd.config.views

import android.content.Context
import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView
import app.json.OsdLog
import resources2.ColorRes2
import resources2.DimenRes2

/**
 * The parent must be an OSDContainer: the layout listener and updateMoveThresholds cast it
 * directly, while touch forwarding uses a safe cast.
 */
class OSDView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** 当前View宽度 */
    private val showWidth: Float
        get() = width * scaleX

    /** 当前View高度 */
    private val showHeight: Float
        get() = height * scaleY

    /**
     * When true, the Y bounds reserve room for the labels stacked above and below this one, using
     * index and count from placeAt.
     */
    var bEnableDragOverall = false

    /**
     * This label's slot in a group placed together. With count 3 and index 0, minY is two label
     * heights and maxY leaves one label height at the bottom.
     */
    private var index: Int = 0
    private var count: Int = 1
    /**
     * True only between startDrag and endDrag; MOVE events are not handled here while it is false.
     */
    private var isDragging: Boolean = false
    /**
     * Distance from the finger to the view's left/top at touch-down, so the view follows the
     * finger without jumping its corner under it.
     */
    private var dragOffsetX: Float = 0f
    private var dragOffsetY: Float = 0f
    private var minX: Float = 0f
    private var minY: Float = 0f
    private var maxX: Float = 0f
    private var maxY: Float = 0f
    /**
     * Raw screen position at touch-down, compared with the lift position to tell a tap from a
     * drag.
     */
    private var touchDownRawX: Float = 0f
    private var touchDownRawY: Float = 0f
    private var targetX: Float = 0f
    private var targetY: Float = 0f
    /**
     * Stays -1 until updateMoveThresholds reads the container size.
     */
    private var containerWidth: Float = -1f
    private var containerHeight: Float = -1f
    private var logTag = "OSDView"
    /**
     * Movement under 8dp between down and up counts as a tap.
     */
    private val clickSlop: Int = this.dp(8)

    /**
     * Position as a fraction of the movable range (x / maxX). -1 means not yet set, and
     * onParentLayoutChanged returns early until it is set.
     */
    private var ratioX: Float = -1f
    private var ratioY: Float = -1f
    /**
     * Copied from ratioX/ratioY at each parent layout change and read back by applyCachedPosition.
     */
    private var cachedRatioX: Float = -1f
    private var cachedRatioY: Float = -1f

    init {
        // Appends the hash so log lines from several labels can be told apart.
        logTag = "${logTag}_${this.hashCode()}"
        isClickable = true
        isFocusable = true
        initStyle()
        textSize = context.resources.getDimension(DimenRes2.osd_text_size)
        setTextColor(Color.argb(255, 255, 255, 255))
    }

    //region 保存和缓存缩放比例

    private fun cacheRatios() {
        // For example, x of 150 with maxX of 300 gives 0.5.
        ratioX = x / maxX
        ratioY = y / maxY
    }

    //endregion

    //region 点击事件

    private fun handleTap(event: MotionEvent) {
        val dx = event.rawX - touchDownRawX
        val dy = event.rawY - touchDownRawY
        // Compares squared distances to avoid a square root. At density 2 the slop is 16px, so a
        // move of 10px right and 10px down (200 < 256) is still a tap.
        if (dx * dx + dy * dy < clickSlop * clickSlop) {
            performClick()
        }
    }

    //endregion

    // region 样式设置

    private fun normalBackground(): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setStroke(dp(1), resources.getColor(ColorRes2.osd_border))
            cornerRadius = dp(2).toFloat()
            setColor(Color.argb(102, 0, 0, 0))
        }
    }

    /**
     * Same shape and border as the normal background, but with a translucent reddish fill while
     * dragging.
     */
    private fun draggingBackground(): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setStroke(dp(1), resources.getColor(ColorRes2.osd_border))
            cornerRadius = dp(2).toFloat()
            setColor(Color.argb(77, 242, 86, 69))
        }
    }

    private fun dp(value: Int): Int {
        // Truncates toward zero, so dp(1) at density 1.5 gives 1 pixel.
        return (value * resources.displayMetrics.density).toInt()
    }

    private fun initStyle() {
        background = normalBackground()
        setPadding(dp(2), dp(0), dp(2), dp(0))
    }

    //endregion

    //region 位置判断

    /** 当前View视觉左右中间位置 */
    private fun isInLeftHalf(): Boolean {
        // Doubling x compares the view's centre (x + showWidth/2) with half the container width
        // without a division, using the scaled size.
        return x + x + showWidth < containerWidth
    }

    /** 当前View视觉上下中间位置 */
    private fun isInTopHalf(): Boolean {
        return y + y + showHeight < containerHeight
    }

    /**
     * 目的：将位于中轴线左右侧的OSD文字，处理为对应左右侧的对齐方式
     * */
    private fun updateGravity() {
        // The left half aligns text to the start and the right half to the end. The top half
        // aligns to the top and the bottom half to the bottom, so text hugs the nearer container
        // edges.
        val gravity = if (isInLeftHalf()) {
            if (isInTopHalf()) {
                OsdLog.debug(logTag, "setTextGravity: setGravity START TOP"); Gravity.START or Gravity.TOP
            } else {
                OsdLog.debug(logTag, "setTextGravity: setGravity START BOTTOM"); Gravity.START or Gravity.BOTTOM
            }
        } else {
            if (isInTopHalf()) {
                OsdLog.debug(logTag, "setTextGravity: setGravity End TOP"); Gravity.END or Gravity.TOP
            } else {
                OsdLog.debug(logTag, "setTextGravity: setGravity End BOTTOM"); Gravity.END or Gravity.BOTTOM
            }
        }
        setGravity(gravity)
    }

    //endregion

    //region 变化的处理

    /**
     * 更新OSD移动的范围
     * */
    private fun updateMoveThresholds() {
        if (parent != null) {
            // Throws ClassCastException if the parent is any other kind of ViewGroup.
            val container = parent as OSDContainer

            containerWidth = container.width.toFloat()
            containerHeight = container.height.toFloat()

            // Uses the container's label size scaled by this view's current scale, not this view's
            // own width.
            val osdViewWidth = container.osdViewWidth * scaleX
            val osdViewHeight = container.osdViewHeight * scaleY

            maxX = containerWidth - osdViewWidth
            // Only the Y bounds depend on the group slot; minX is never changed here.
            if (bEnableDragOverall) {
                minY = (count - 1 - index) * osdViewHeight
                maxY = containerHeight - (index + 1) * osdViewHeight
            } else {
                maxY = containerHeight - osdViewHeight
            }

            OsdLog.debug(logTag, "updateLayoutThresholdOfMove: min: $minX $minY $maxX $maxY, parent: $containerWidth $containerHeight, osd: $osdViewWidth $osdViewHeight, scale: $scaleX $scaleY");
        }
    }

    /**
     * 转为Rect区间
     */
    fun getShowRect(): RectF {
        // Bounds in parent coordinates, with width and height multiplied by the current scale.
        return RectF(x, y, x + width * scaleX, y + height * scaleY)
    }

    //endregion

    //region 拖动事件

    fun startDrag(event: MotionEvent) {
        background = draggingBackground()
        touchDownRawX = event.rawX
        touchDownRawY = event.rawY
        // The offset is taken from x, which already includes translation.
        dragOffsetX = event.rawX - x
        dragOffsetY = event.rawY - y
        isDragging = true
    }

    fun updateDrag(event: MotionEvent) {
        // The new top-left before clamping; updateTranslation applies the bounds.
        val x = event.rawX - dragOffsetX
        val y = event.rawY - dragOffsetY
        targetX = x
        targetY = y
        updateTranslation(x, y)
    }

    fun endDrag() {
        // Alignment is recomputed only when the drag ends, not on every move.
        background = normalBackground()
        isDragging = false
        updateGravity()
    }

    //endregion

    //region 窗口显示和处理窗口变化

    private fun attachParentLayoutListener() {
        viewTreeObserver.addOnGlobalLayoutListener(parentLayoutListener)
    }

    /**
     * Compares the parent's size with the last seen size. The first call gives a factor of 0,
     * which onParentLayoutChanged treats as "do not rescale". For example, a parent width going
     * from 400 to 800 gives scaleX 2.
     */
    private val parentLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val p = parent as OSDContainer
            val scaleX = if (lastParentWidth == 0f) 0f else p.width / lastParentWidth
            val scaleY = if (lastParentHeight == 0f) 0f else p.height / lastParentHeight

            onParentLayoutChanged(scaleX, scaleY)

            // Stored after the callback, so the next layout compares against this one.
            lastParentWidth = p.width.toFloat()
            lastParentHeight = p.height.toFloat()
        }
    }

    private var lastParentHeight = 0f
    private var lastParentWidth = 0f

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on attach and removed on detach, so the listener lives only while the view is
        // in a window.
        viewTreeObserver.addOnGlobalLayoutListener(parentLayoutListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(parentLayoutListener)
    }

    //endregion

    //region 手势监听

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // DOWN is always consumed so that the view receives the following MOVE and UP
                // events.
                startDrag(event)
                (parent as? OSDContainer)?.startOsdDrag(this, event)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    // 不让Parent外层布局感知点击MOVE事件
                    parent.requestDisallowInterceptTouchEvent(true)
                    updateDrag(event)
                    (parent as? OSDContainer)?.updateOsdDrag(this, event)
                    return true
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
                -> {
                endDrag()
                parent.requestDisallowInterceptTouchEvent(false)
                // Only UP can become a click; CANCEL just ends the drag.
                if (event.action == MotionEvent.ACTION_UP) handleTap(event)
                (parent as? OSDContainer)?.finishOsdDrag(this, event)
                return true
            }

            else -> {
            }
        }
        // Unhandled actions, and MOVE when not dragging, fall through to default text view
        // handling.
        return super.onTouchEvent(event)
    }

    //endregion

    //region 设置位置

    /** 恢复Parent缓存的位置信息 */
    fun restoreCachedPosition() {
        // 设置即可，会自行触发更新，无需额外干预
        applyCachedPosition()
    }

    fun applyCachedPosition() {
        // Converts saved fractions back into pixels within the current range. For example,
        // cachedRatioX 0.5 with maxX 600 puts the label at translation 300.
        targetX = maxX * cachedRatioX
        targetY = maxY * cachedRatioY
        ratioX = cachedRatioX
        ratioY = cachedRatioY
        translationX = targetX
        translationY = targetY
        invalidate()
    }

    fun onParentLayoutChanged(scaleX: Float, scaleY: Float) {
        if (parent == null) return
        // Returns early until a placement has set the ratios.
        if (ratioX == -1f || ratioY == -1f) return

        // 这里会引起死循环更新，需要等待处理结束才能重新监听
        viewTreeObserver.removeOnGlobalLayoutListener(parentLayoutListener)
        OsdLog.debug(
            logTag,
            "onParentLayoutChanged: +++ scaleX=${this.scaleX} scaleY=${this.scaleY}, $left $top $width $height $scaleX $scaleY, ${x} $y $translationX $translationY, ${ratioX} $ratioY",
        )

        // 时刻缓存比例数据，下次变化需要使用
        cachedRatioX = ratioX
        cachedRatioY = ratioY

        // 缩放比例不小于1，且以左上角为缩放中心
        if (scaleX != 0f) {
            if (scaleX != 1f) {
                pivotX = 0f
                // Factors below 1 become 1, so the label never shrinks below its original size.
                // The pivot at 0 keeps the top-left corner fixed while scaling.
                this.scaleX = if (scaleX < 1) 1f else scaleX
            }
            if (scaleY != 1f) {
                pivotY = 0f
                this.scaleY = if (scaleY < 1) 1f else scaleY
            }
        }
        // Must run after the scale change, because the bounds use the scaled label size.
        updateMoveThresholds()

        // 重新设置大约的位置
        targetX = maxX * ratioX
        // Same relative spot in the new range. For example, ratioY 0.25 with a new maxY of 800
        // gives y 200.
        targetY = maxY * ratioY
        x = targetX
        y = targetY

        updateGravity()

        // Recomputes the ratios from the position just set, ready for the next resize.
        cacheRatios()

        OsdLog.debug(
            logTag,
            "onParentLayoutChanged: --- ${text}, $left $top $width $height $scaleX $scaleY, offset：$targetX $targetY $x $y $translationX $translationY, threshold: $minX $minY $maxX $maxY, cur scale: $ratioX $ratioY, cache scale: $cachedRatioX $cachedRatioY, ",
        )

        // 注册在post，等待处理完成后再注册
        post { attachParentLayoutListener() }
    }

    /** 一次绘制多个时使用 */
    fun placeAt(x: Float, y: Float, index: Int, count: Int) {
        this.index = index
        this.count = count
        // Bounds must be computed after index and count are stored, since the Y bounds depend on
        // them.
        updateMoveThresholds()

        // Clamped into range, then the ratios are saved so a later parent resize keeps the same
        // relative spot.
        this.x = x.coerceAtLeast(minX).coerceAtMost(maxX)
        this.y = y.coerceAtLeast(minY).coerceAtMost(maxY)
        cacheRatios()
    }

    /**
     * Like placeAt, but keeps the existing index and count and also updates text alignment.
     */
    fun setClampedPosition(x: Float, y: Float) {
        updateMoveThresholds()
        this.x = x.coerceAtLeast(minX).coerceAtMost(maxX)
        this.y = y.coerceAtLeast(minY).coerceAtMost(maxY)
        updateGravity()
        cacheRatios()
    }

    /**
     * Writes translation rather than x, and is the route used while dragging. The bounds are
     * refreshed on each call.
     */
    fun updateTranslation(x: Float, y: Float) {
        updateMoveThresholds()
        this.translationX = x.coerceAtLeast(minX).coerceAtMost(maxX)
        this.translationY = y.coerceAtLeast(minY).coerceAtMost(maxY)
        cacheRatios()
        OsdLog.debug(
            logTag,
            "updatePosition: $x $y, ${this.x} ${this.y} $translationX $translationY",
        )
    }

    //endregion

    companion object
}

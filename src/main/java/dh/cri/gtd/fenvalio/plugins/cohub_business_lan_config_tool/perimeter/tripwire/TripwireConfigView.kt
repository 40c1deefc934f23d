/*
 * Provides a touch-driven editor that lets the user build a polyline by tapping, then drag its
 * points or whole segments, and draws the points, segments and a direction marker across the first
 * segment. In EDIT mode, each tap that does not turn into a drag adds a point and opens a
 * TripwireConfirmView next to the newest point. Confirming switches the view to MOVE mode, and
 * cancelling removes the newest point. In NORMAL mode every touch is refused. Touch handling
 * shares state between steps: the points list, the selected indices, lastTouch and isDragging. The
 * DOWN step selects a target, MOVE drags it, and UP clears the selection and notifies the
 * listener.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.tripwire

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import app.json.OsdLog
import resources2.DimenRes2
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class TripwireConfigView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * ACTION_MOVE compares its square with the squared finger travel to tell a drag from a tap.
     */
    private val touchSlop: Int
    private var pointChangedListener: PointChangedListener? = null
    private var sizeChangedListener: SizeChangedListener? = null
    /**
     * Once this is true, the ACTION_UP step adds no point, so a drag never also places a point.
     */
    private var isDragging = false
    private var downY = 0f
    private var downX = 0f
    val TAG = "TripwireConfigView"
    /**
     * Offsets the confirm menu from a point; handleSize sizes the touch square around each point.
     */
    private val defaultHandleSize: Float
    private val defaultPointRadius: Float
    /**
     * Serves as both tolerances passed to PathHitTester when a touch is tested against a segment.
     */
    private val hitTolerance: Float
    /**
     * Consecutive entries form the drawn segments, and only entries 0 and 1 get the direction
     * marker. Dragging mutates these objects in place.
     */
    private val points = ArrayList<PointF>()
    /**
     * Checked only on ACTION_DOWN in EDIT mode, so lowering it later does not trim existing
     * points.
     */
    private var maxPoints = 6
    internal var mode: TripwireModeEnum
    private var pointRadius: Float
    private var pointPaint: Paint
    private var pointOutlinePaint: Paint
    private var handleSize: Float
    private var overlayPaint: Paint
    private var lineStrokePaint: Paint
    private var highlightPaint: Paint
    private var arrowPaint: Paint
    private var labelPaint: Paint
    private val labelOffset: Float
    private val arrowSpread: Float
    private var confirmView: TripwireConfirmView
    /**
     * Reference position for drag deltas; each ACTION_MOVE offsets the selection by the event
     * position minus this value.
     */
    private var lastTouch = PointF()
    /**
     * Both indices at -1 means nothing is selected. Only a start index means a single point is
     * dragged; both set means the segment between them is dragged.
     */
    private var selectedStartIndex = -1
    private var selectedEndIndex = -1
    private var direction: TripwireDirectionEnum
    private val arrowLength: Float
    private val arrowAngle: Float

    init {
        defaultHandleSize = context.resources.getDimension(DimenRes2.handleSize)
        defaultPointRadius = context.resources.getDimension(DimenRes2.pointRadius)
        hitTolerance = context.resources.getDimension(DimenRes2.hitTolerance)
        mode = TripwireModeEnum.NORMAL
        pointRadius = defaultPointRadius
        pointPaint = Paint().apply {
            color = Color.parseColor("#0000FF") // 蓝色填充
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 2f
        }

        pointOutlinePaint = Paint().apply {
            color = Color.WHITE// 白色外边框
            style = Paint.Style.STROKE
            strokeWidth = 2f
        }
        handleSize = defaultHandleSize

        overlayPaint = Paint().apply {
            color = Color.parseColor("#8C1C79F4")
        }

        lineStrokePaint = Paint().apply {
            color = Color.parseColor("#0000FF")
            style = Paint.Style.STROKE
            strokeWidth = context.resources.getDimension(DimenRes2.lineWidth)
        }

        highlightPaint = Paint().apply {
            color = Color.parseColor("#8CE9463A")
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = hitTolerance
        }
        arrowPaint = Paint().apply {
            color = Color.parseColor("#0000FF")
            strokeWidth = context.resources.getDimension(DimenRes2.lineWidth)
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
        labelPaint = Paint().apply {
            color = Color.parseColor("#0000FF")
            textSize = context.resources.getDimension(DimenRes2.labelTextSize)
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        labelOffset = context.resources.getDimension(DimenRes2.labelOffset)
        // Comes from the same dimension as hitTolerance and gives half the length of the crossbar
        // drawn across the first segment.
        arrowSpread = context.resources.getDimension(DimenRes2.hitTolerance) // 箭头分支向外偏移距离


        confirmView = TripwireConfirmView(context, null).apply {
            // Sure hands the view to MOVE mode and detaches the menu, so later taps no longer add
            // points.
            this.setOnSureCalback {
                this@TripwireConfigView.mode = TripwireModeEnum.MOVE
                this@TripwireConfigView.removeView(this@apply)
                this@TripwireConfigView.invalidate()
            }
            this.setOnCancelCallback {
                OsdLog.debug(TAG, "cancel")
                // Cancel drops the newest point and reopens the menu at the new last point. If no
                // point is left, the menu stays removed.
                var size = this@TripwireConfigView.points.size;
                OsdLog.debug(TAG, "cancel size " + size)
                if (size > 0) {
                    this@TripwireConfigView.points.removeAt(size - 1)
                    this@TripwireConfigView.invalidate()
                }
                this@TripwireConfigView.removeView(this@apply)

                this@TripwireConfigView.getLastPointF()?.let {
                    this@TripwireConfigView.showMenuAt(PointF(it.x, it.y))
                }
            }
        }
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        direction = TripwireDirectionEnum.A2B
        // A FrameLayout skips onDraw by default; without this call the points and lines would
        // never be drawn.
        setWillNotDraw(false)
        arrowLength = context.resources.getDimension(DimenRes2.arrowLength) // 箭头长度
        arrowAngle = Math.toRadians(45.0).toFloat() // 箭头角度（45度）
    }

    private fun showMenuAt(point: PointF) {
        // Removing first avoids adding a view that already has a parent, which addView rejects
        // with an exception.
        this@TripwireConfigView.removeView(confirmView)
        val layoutParams = FrameLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        confirmView.measure(-1, -1);
        // The menu sits right of the point unless it would pass the right edge, in which case it
        // flips to the left. For example, with width 1000, x 900, menu width 200 and handle 40,
        // 900+200+20 is more than 1000, so x becomes 900-220=680.
        val nextx = if (point.x + confirmView.measuredWidth + defaultHandleSize / 2 > width) {
            point.x - (confirmView.measuredWidth + defaultHandleSize / 2)
        } else {
            point.x + defaultHandleSize / 2
        }
        // The menu goes above the point unless that would cross the top edge; then it goes below.
        val nexty = if (point.y - (confirmView.measuredHeight + defaultHandleSize / 2) < 0) {
            point.y + defaultHandleSize / 2
        } else {
            point.y - (confirmView.measuredHeight + defaultHandleSize / 2)
        }

        layoutParams.leftMargin = nextx.toInt()
        layoutParams.topMargin = nexty.toInt()
        // Index 0 places the menu first among the children.
        this@TripwireConfigView.addView(confirmView, 0, layoutParams)
        if (points.size == 1) {
            //只画了一个点，不能确定
            confirmView.hideSureButton()
        } else {
            confirmView.showSureButton()
        }
    }

    /**
     * Mutates the given point in place so that x stays in 0..width and y stays in 0..height.
     */
    private fun clampToView(point: PointF) {
        point.x = point.x.coerceIn(0F, this@TripwireConfigView.width.toFloat())
        point.y = point.y.coerceIn(0F, this@TripwireConfigView.height.toFloat())
    }

    // 绘制箭头
    private fun drawArrowHead(canvas: Canvas, x: Float, y: Float, dx: Float, dy: Float) {
        // Draws two strokes back from the tip at plus and minus arrowAngle around the (dx, dy)
        // heading. For dx=1, dy=0 the angle is 0, so the strokes run up-left and down-left at 45
        // degrees. Because atan2 is used, (dx, dy) need not be unit length.
        val angle = atan2(dy, dx)
        val x1 = x - arrowLength * cos(angle - arrowAngle)
        val y1 = y - arrowLength * sin(angle - arrowAngle)
        val x2 = x - arrowLength * cos(angle + arrowAngle)
        val y2 = y - arrowLength * sin(angle + arrowAngle)

        canvas.drawLine(x, y, x1, y1, arrowPaint)
        canvas.drawLine(x, y, x2, y2, arrowPaint)
    }

    /**
     * Returns the stored object itself, which is why callers wrap its coordinates in a new PointF.
     */
    private fun getLastPointF(): PointF? {
        if (points.size > 0) {
            return points.get(points.size - 1)
        }
        return null
    }

    // 绘制带角度的标签
    private fun drawLabel(
        canvas: Canvas,
        midX: Float,
        midY: Float,
        perpX: Float,
        perpY: Float,
        normalX: Float,
        normalY: Float,
        offset: Float,
        offset2: Float,
        label: String
    ) {

        // 计算能够完全显示"A"文字的偏移量
        val metrics = labelPaint.fontMetrics
        // drawText takes a baseline, so adding textHeight/2 - descent, which equals
        // -(ascent+descent)/2, centres the glyphs vertically on the computed point. Horizontally
        // the point is the text's left edge.
        val textHeight = metrics.descent - metrics.ascent
        val verticalOffset = (textHeight / 2) - metrics.descent

        // 最终标签位置
        val labelX = midX + perpX * offset + normalX * offset2
        // The label moves offset along the first vector pair and offset2 along the second.
        val labelY = midY + perpY * offset + normalY * offset2 + verticalOffset

        // 绘制标签
        canvas.drawText(label, labelX, labelY, labelPaint)
    }

    private fun drawSegment(canvas: Canvas, startPoint: PointF, endPoint: PointF) {
        canvas.drawLine(
            startPoint.x, startPoint.y, endPoint.x, endPoint.y, lineStrokePaint
        )
    }

    private fun drawDirectionArrows(canvas: Canvas) {
        // The marker needs at least two points and only ever describes the segment from points[0]
        // to points[1].
        if (points.size < 2) return

        val startPoint = points[0]
        val endPoint = points[1]

        // 计算线段中点
        val midX = (startPoint.x + endPoint.x) / 2
        val midY = (startPoint.y + endPoint.y) / 2


        // 计算线段方向
        val dx = endPoint.x - startPoint.x
        val dy = endPoint.y - startPoint.y
        val length = sqrt(dx * dx + dy * dy)
        // Coincident first two points give no direction, so nothing is drawn rather than dividing
        // by zero.
        if (length == 0f) return // 避免除以零

        // 归一化方向向量
        val normalX = dx / length
        val normalY = dy / length

        // 计算垂直方向向量（顺时针旋转90度）
        val perpX = -normalY
        val perpY = normalX

        // 计算两个分支的端点（向两边偏移一段距离）
        val branch1X = midX + perpX * arrowSpread
        val branch1Y = midY + perpY * arrowSpread
        val branch2X = midX - perpX * arrowSpread
        val branch2Y = midY - perpY * arrowSpread

        // 绘制连接两个分支端点的横线
        canvas.drawLine(branch1X, branch1Y, branch2X, branch2Y, arrowPaint)

        // 根据方向绘制箭头
        if (direction == TripwireDirectionEnum.A2B || direction == TripwireDirectionEnum.AB) {
            drawArrowHead(canvas, branch1X, branch1Y, perpX, perpY)
        }

        if (direction == TripwireDirectionEnum.B2A || direction == TripwireDirectionEnum.AB) {
            drawArrowHead(canvas, branch2X, branch2Y, -perpX, -perpY)
        }
        // The segment direction is passed into the perp slots and the perpendicular into the
        // normal slots. So both labels are shifted labelOffset along the segment, with B on the
        // +perp side (where the A2B head points) and A on the -perp side.
        drawLabel(
            canvas,
            midX,
            midY,
            normalX,
            normalY,
            perpX,
            perpY,
            labelOffset,
            labelOffset,
            "B"
        )

        // 绘制标签（"A"在底部分支）
        drawLabel(
            canvas,
            midX,
            midY,
            normalX,
            normalY,
            perpX,
            perpY,
            labelOffset,
            -labelOffset,
            "A"
        )
    }

    /**
     * The fill and the outline share one radius, so the outline rings the filled circle.
     */
    private fun drawPoint(canvas: Canvas, point: PointF) {
        canvas.drawCircle(point.x, point.y, pointRadius, pointPaint)
        canvas.drawCircle(point.x, point.y, pointRadius, pointOutlinePaint)
    }

    /**
     * Uses the same placement rules as showMenuAt, but with the measured size from showMenuAt and
     * the existing layout params. If the menu has no FrameLayout params, nothing is done.
     */
    private fun updateMenuPosition(point: PointF) {
        val layoutParams = confirmView.layoutParams as? LayoutParams ?: return
        val nextx = if (point.x + confirmView.measuredWidth + defaultHandleSize / 2 > width) {
            point.x - (confirmView.measuredWidth + defaultHandleSize / 2)
        } else {
            point.x + defaultHandleSize / 2
        }
        val nexty = point.y - (confirmView.measuredHeight + defaultHandleSize / 2)
        OsdLog.debug(TAG, "addMenu: nexty " + nexty)
        val nexty2 = if (nexty < 0) {
            point.y + defaultHandleSize / 2
        } else {
            point.y - (confirmView.measuredHeight + defaultHandleSize / 2)
        }
        layoutParams.leftMargin = nextx.toInt()
        layoutParams.topMargin = nexty2.toInt()
        // Reassigning layoutParams is what makes the menu move on the next layout pass.
        confirmView.layoutParams = layoutParams
    }

    override fun onDraw(canvas: Canvas) {
        OsdLog.debug(TAG, "onDraw: ")
        // Everything up to restore() is drawn into an offscreen layer that is then composited onto
        // the canvas.
        canvas.saveLayer(
            0f, 0f, width.toFloat(), height.toFloat(), Paint()
        )
        var previousPoint: PointF? = null
        points.forEach { point ->
            drawPoint(canvas, point)
            // Each segment is drawn after its end point, so lines lie on top of both circles they
            // join.
            previousPoint?.let { drawSegment(canvas, it, point) }
            previousPoint = point

        }
        drawDirectionArrows(canvas)
        // 恢复到上一步，不顶层绘制
        canvas.restore()
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Log.d(TAG, "onSizeChanged")
        // The listener gets the new pixel size on every size change, including the first layout.
        if (sizeChangedListener !== null) {
            sizeChangedListener?.onViewSizeChanged(w, h)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        OsdLog.debug(TAG, "onTouchEvent: " + event?.action)
        // Returning false on DOWN means this view gets no further events of that gesture.
        if (mode == TripwireModeEnum.NORMAL) {
            return false
        }
        // UP always clears the selection and notifies the listener with the live points list, even
        // when nothing moved.
        if (event?.action === MotionEvent.ACTION_UP) {
            selectedStartIndex = -1
            selectedEndIndex = -1
            if (!isDragging) {
                if (mode == TripwireModeEnum.EDIT) {
                    val point = PointF(event.x, event.y)
                    // Taps are clamped like drags, so a new point never lies outside the view.
                    clampToView(point)
                    points.add(point)
                    getLastPointF()?.let { showMenuAt(PointF(it.x, it.y)) }
                }
            }
            pointChangedListener?.onPointsChanged(points)
            isDragging = false
            invalidate()
        }

        if (event?.action === MotionEvent.ACTION_DOWN) {
            downX = event.x
            downY = event.y
            isDragging = false
            selectedStartIndex = -1
            selectedEndIndex = -1

            // In EDIT mode at the limit, refusing DOWN blocks both adding and dragging for that
            // gesture. In MOVE mode, dragging is still allowed at the limit.
            if (points.size >= maxPoints) {
                if (mode == TripwireModeEnum.EDIT) {
                    pointChangedListener?.onMaxPointsReached()
                    return false
                }
            }
            // Segments are tested before the handle of their end point. A later segment hit
            // overwrites an earlier one, and a handle hit wins and ends the loop.
            var previousPoint: PointF? = null
            for (point in points) {
                previousPoint?.let {
                    val pathToTest = Path().apply {
                        moveTo(it.x, it.y)
                        lineTo(point.x, point.y)
                    }
                    if (PathHitTester.hitTest(
                            pathToTest, event.x, event.y, hitTolerance, hitTolerance
                        )
                    ) {
                        lastTouch.set(event.x, event.y)
                        // indexOf matches by coordinates, so points sharing a position resolve to
                        // the earliest index.
                        selectedStartIndex = points.indexOf(it)
                        selectedEndIndex = points.indexOf(point)
                    }
                }
                // The handle is a handleSize square centred on the point, truncated to whole
                // pixels.
                val handleRect = Rect(
                    (point.x - handleSize / 2).toInt(),
                    (point.y - handleSize / 2).toInt(),
                    (point.x + handleSize / 2).toInt(),
                    (point.y + handleSize / 2).toInt()
                )
                if (handleRect.contains(event.x.toInt(), event.y.toInt())) {
                    lastTouch.set(event.x, event.y)
                    selectedStartIndex = points.indexOf(point)
                    selectedEndIndex = -1
                    break
                }
                previousPoint = point
            }
        }


        if (event?.action == MotionEvent.ACTION_MOVE) {
            if (mode == TripwireModeEnum.NORMAL) {
                return true
            }
            if (!isDragging) {
                val dx = event.x - downX
                val dy = event.y - downY
                // Squared distances avoid a square root. With slop 8 the limit is 64, so a move of
                // (6, 6) gives 72 and starts a drag.
                if (dx * dx + dy * dy > touchSlop * touchSlop) {
                    isDragging = true
                }
            }
            if (isDragging) {

                // A start index with no end index means a point handle was hit on DOWN.
                if (selectedStartIndex != -1 && selectedEndIndex == -1) {
                    // 拖动单个点
                    if (selectedStartIndex < points.size) {
                        val point = points[selectedStartIndex]
                        point.offset(event.x - lastTouch.x, event.y - lastTouch.y)
                        clampToView(point)
                        lastTouch.set(point.x, point.y)
                        invalidate()
                    }
                }

                // Both endpoints move by the same delta but are clamped separately, so at an edge
                // the segment's shape can change.
                if (selectedStartIndex != -1 && selectedEndIndex != -1) {
                    if (selectedStartIndex < points.size && selectedEndIndex < points.size) {
                        // 拖动两个点
                        val dx = event.x - lastTouch.x
                        val dy = event.y - lastTouch.y

                        val firstPoint = points[selectedStartIndex]
                        val secondPoint = points[selectedEndIndex]

                        firstPoint.offset(dx, dy)
                        secondPoint.offset(dx, dy)

                        clampToView(firstPoint)
                        clampToView(secondPoint)

                        lastTouch.set(event.x, event.y)
                        invalidate()
                    }
                }

                if (points.isNotEmpty()) {
                    // In EDIT mode, the menu follows the newest point while it, or a segment
                    // ending on it, is dragged.
                    if (mode == TripwireModeEnum.EDIT && (selectedStartIndex == points.size - 1 || selectedEndIndex == points.size - 1)) {
                        updateMenuPosition(points[points.size - 1])
                    }

                }
            }

        }

        // Consuming every event outside NORMAL mode keeps the whole gesture coming to this view.
        return true
    }

    /**
     * Only stores the mode; the confirm menu and the drawing are left as they are.
     */
    fun setMode(mode: TripwireModeEnum) {
        this.mode = mode
    }

    fun setMaxPointSize(size: Int) {
        maxPoints = size;
    }

    /**
     * No redraw is requested; the new direction shows on the next onDraw.
     */
    fun setDirection(direction: TripwireDirectionEnum) {
        this.direction = direction
    }

    fun setOnSizeChangedListener(listener: SizeChangedListener) {
        sizeChangedListener = listener
    }

    fun setPointChangedListener(listener: PointChangedListener) {
        pointChangedListener = listener
    }

    /**
     * Each point is copied, so dragging never mutates the caller's objects. Any open menu is
     * removed, and the listener receives the internal list.
     */
    fun setInitialPoints(points: ArrayList<PointF>) {
        this.points.clear()
        val tempList = ArrayList<PointF>()
        points.forEach { point ->
            tempList.add(PointF(point.x, point.y))
        }
        this.points.addAll(tempList)
        pointChangedListener?.onPointsChanged(this.points)
        this@TripwireConfigView.removeView(confirmView)
        invalidate()

    }

    /**
     * onPointsChanged gets the view's own list rather than a copy.
     */
    interface PointChangedListener {
        fun onPointsChanged(points: ArrayList<PointF>)
        fun onMaxPointsReached()
    }

    interface SizeChangedListener {
        fun onViewSizeChanged(width: Int, height: Int)
    }

}

/*
 * Draws rows of thumbnails that scroll sideways past a fixed vertical cursor at cursorX. Time
 * labels go under the last row, and a capsule above the rows shows the time of the frame under the
 * cursor. onDraw stacks the header, background, rows and cursor. While drawing row 0, drawRow
 * works out which frame is under the cursor and stores it in currentFrame, and drawCursor then
 * formats that frame's time. zoomScale sets step, the number of frames that share one thumbnail
 * width. Labels, cursor hit-testing and the scroll limit all depend on step, while scrollX shifts
 * every frame and the background.
 */
package com.ralrevel.play.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.Scroller
import java.text.SimpleDateFormat
import java.util.Locale

class VideoTimelineView(context: Context?) : View(context) {
    interface OnTimelineListener {
    }

    class TimelineInfo {
    }

    /**
     * Set to half a dp in init. It is the spacing between rows and the padding around the
     * background.
     */
    private var gap = 0f
    private var cursorRect: RectF? = null

    private var scaleDetector: ScaleGestureDetector? = null

    fun setOnTimelineListener(listener: OnTimelineListener?) {}

    fun setTimelineInfo(info: TimelineInfo) {
        if (info == null) return

        // The old row count is taken before the rows are cleared, so a new layout is requested
        // only when the count, which onMeasure's height depends on, changes.
        val old = timelineCount
        scrollX = 0f
        // With a zoom of 0.25, step starts at 4; the allowed zoom range gives steps from 40 down
        // to 1.
        minZoom = 0.025f
        maxZoom = 1f
        zoomScale = 0.25f
        // Using -1 means the first frame chosen after a reset always counts as a change.
        lastFrameIndex = -1
        currentFrame = null
        // updateSizes runs before clearRows, so the row height is based on the row count from
        // before the reset.
        updateSizes()
        clearRows()
        if (old != timelineCount) requestLayout()

        invalidate()
    }

    private val allFrames: List<TimelineFrame>
        get() = emptyList()

    private var lastFrameIndex = 0

    private val timelineCount: Int
        get() = rows.size

    /**
     * Each inner list is one row. Row 0 decides the cursor frame, and only the last row gets time
     * labels.
     */
    private var rows: MutableList<MutableList<TimelineFrame>> = ArrayList()


    private var backgroundColor = 0
    private var cursorColor = 0
    private var iconPadding = 0

    private var lineWidth = 0f
    private var rowHeight = 0
    private var frameWidth = 0f
    private var headerHeight = 0
    private var labelOffset = 0
    private var verticalMargin = 0
    private var cursorX = 0f
    private var labelHeight = 0
    private var dragging = false
    private var borderPaint: Paint? = null
    private var labelPaint: Paint? = null
    private var cursorPaint: Paint? = null
    private lateinit var backgroundRect: RectF
    private lateinit var dstRect: Rect
    private lateinit var srcRect: Rect
    private var dateFormat: SimpleDateFormat? = null

    private var timeTextPaint: Paint? = null
    private var iconSize = 0
    private var icon: Drawable? = null

    private fun clearRows() {
        rows.clear()
    }

    private fun drawBackground(top: Float, canvas: Canvas) {
        // The background tracks scrolling. It starts two gaps left of cursorX minus scrollX and
        // spans totalWidth plus four gaps.
        val bgLeft = (cursorX - scrollX) - 2 * gap
        val bgRight = bgLeft + totalWidth + gap * 4
        val bgBottom = top + rowHeight * timelineCount + gap * (timelineCount - 1) + gap
        // Indexed assignment calls RectF.set(left, top, right, bottom); the top extends one gap
        // above the first row.
        backgroundRect[bgLeft, top - gap, bgRight] = bgBottom
        borderPaint!!.style = Paint.Style.FILL
        borderPaint!!.strokeWidth = lineWidth
        borderPaint!!.color = backgroundColor
        borderPaint!!.setAlpha(255)
        canvas.drawRoundRect(backgroundRect, 14f, 14f, borderPaint!!)
    }

    private fun drawRow(rowIndex: Int, row: List<TimelineFrame>, top: Float, bottom: Float, canvas: Canvas) {
        var foundIndex = -1
        var i = 0
        val size = row.size
        while (i < size) {

            // Frames are laid out left to right, so frames past the left edge are skipped and the
            // loop stops at the first frame past the right edge.
            val left = frameX(i)
            val right = left + frameWidth
            //超出的跳过 左
            if (right < 0) {
                i++
                continue
            }
            //超出的就结束 右
            if (left > width) break

            // Only row 0 is searched, and it moves on to the next visible frame only while the
            // search result is still -1.
            if (rowIndex == 0 && foundIndex == -1) {
                foundIndex = findCurrentFrameIndex(left, i, allFrames)
            }

            val bitmap = row[i].thumbnail
            // The whole bitmap is scaled into the frame's rectangle; recycled bitmaps are skipped.
            if (!bitmap.isRecycled) {
                srcRect[0, 0, bitmap.width] = bitmap.height
                dstRect[left.toInt(), top.toInt(), right.toInt()] = bottom.toInt()
                canvas.drawBitmap(bitmap, srcRect, dstRect, null)
            }

            // Each frame gets a label at its left edge, and after the final frame a closing label
            // is drawn at the position the next frame would have.
            if (rowIndex == timelineCount - 1) {
                drawTimeLabel(i, canvas, left, bottom, false)
                if (i == row.size - 1) {
                    val nextLeft: Float = frameX(i + 1)
                    drawTimeLabel(i + 1, canvas, nextLeft, bottom, true)
                }
            }
            i++
        }
        if (rowIndex == 0) {
             var index=foundIndex
            // If the cursor is right of every visible frame in row 0, the last frame of the list
            // is used.
            if (foundIndex == -1) index = allFrames.lastIndex
            currentFrame = allFrames[index]
            if (index != lastFrameIndex) {
                lastFrameIndex = index
            }
        }
    }

    private fun drawTimeLabel(
        index: Int,
        canvas: Canvas,
        x: Float,
        bottom: Float,
        isLast: Boolean
    ) {
        // The label value is index * step / 4. With step 4, index 3 gives 3.0; with step 1, index
        // 3 gives 0.75.
        val minute = index * step * 0.25f
        val isWholeMinute = minute % 1 == 0f
        val isFifteenStep = step % 4 == 0
        var showTick: Boolean
        // A non-whole value always becomes a dot. With step 4, a whole value becomes a dot at an
        // odd index and text at an even one, so index 1 shows a dot and index 2 shows "00:02".
        if (isWholeMinute) showTick = isFifteenStep && index % 2 != 0 else showTick = true
        // The closing label is left out when it would only be a dot.
        if (isLast && showTick) return
        val timeText =
            if (showTick) "·" else this@VideoTimelineView.formatTime(minute.toInt())
        var textCentering: Float = 0f
        // A dot is moved right by half the width of "00:00", so it sits where the middle of a text
        // label would be.
        if (showTick) textCentering = labelPaint!!.measureText("00:00") / 2
        canvas.drawText(
            timeText,
            x + textCentering,
            bottom + labelOffset + labelHeight,
            labelPaint!!
        )
    }

    private fun formatTime(totalSeconds: Int): String {
        // The value is split into two-digit fields, so 75 prints as "01:15". Locale.US keeps the
        // digits ASCII.
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }

    private val step: Int
        get() = Math.round(1 / zoomScale)

    private val stepThumbnailWidth: Float
        get() = frameWidth / step

    private fun findCurrentFrameIndex(
        left: Float,
        i: Int,
        source: List<TimelineFrame>
    ): Int {
        val allFrames = source
        var foundIndex = -1
        // Each thumbnail is split into step slots. For example, with 12px slots, a frame at left
        // 100 and the cursor at 130, slot j=2 [124,136) matches, and frame i=2 gives 2*4+2=10.
        for (j in 0 until step) {
            val subLeft: Float = left + j * stepThumbnailWidth
            val subRight: Float = subLeft + stepThumbnailWidth

            // If the cursor is left of this frame, the result is 0 and further search is not
            // needed, so the caller stops looking.
            if (cursorX < left) {
                foundIndex = 0
                continue
            }
            if (cursorX < subLeft) continue
            if (cursorX >= subRight) continue
            val base = i * step + j
            // Slots beyond the end of the list, which lie in a last partly filled thumbnail, map
            // to the last frame.
            foundIndex = if (base >= allFrames.size) allFrames.size - 1 else base
            break
        }
        return foundIndex
    }

    private val initialFrameLeft: Float
        get() = cursorX + lineWidth / 2

    // Left x of the frame at [index] on screen, after scrolling
    private fun frameX(index: Int): Float {
        return index * frameWidth - scrollX + initialFrameLeft
    }

    private val totalWidth: Float
        get() {
            val stepCount = step
            // This is a ceiling division: 10 frames with step 4 need 3 thumbnails, giving 3 *
            // frameWidth.
            val totalFrames: Int = allFrames.size
            var totalWidth =
                totalFrames / stepCount
            if (totalFrames % stepCount != 0) totalWidth += 1
            return frameWidth * totalWidth
        }
    private val maxScroll: Float
        get() = totalWidth + lineWidth

    private var gestureDetector: GestureDetector? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Masking to the low byte makes POINTER_DOWN and POINTER_UP match whatever the pointer
        // index.
        when (event.action and 0xff) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                // A new touch stops a running fling, so computeScroll stops moving the strip.
                if (!scroller!!.isFinished) {
                    scroller!!.abortAnimation()
                }
                // cursorRect holds the capsule bounds from the last drawCursor, so dragging starts
                // only when the touch lands on the capsule as it was drawn.
                dragging = cursorRect!!.contains(event.x, event.y)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> {
                dragging = false
                // On an up event pointerCount still includes the pointer being lifted, so this is
                // true only when another pointer was also down.
                multiTouch = event.pointerCount > 1
                invalidate()
            }
        }
        gestureDetector!!.onTouchEvent(event)
        scaleDetector!!.onTouchEvent(event)
        // Returning true keeps the rest of the gesture coming to this view.
        return true
    }

    private var scroller: Scroller? = null
    private var currentFrame: TimelineFrame? = null

    private fun drawCursor(canvas: Canvas, top: Float, startY: Int, endY: Int) {
        val lineX = cursorX
        // The line covers every row and the gaps between them, with half a line width added at
        // each end.
        val totalHeight = rowHeight * timelineCount + gap * (timelineCount - 1)
        canvas.drawLine(lineX, top - lineWidth / 2, lineX, top + totalHeight + lineWidth / 2, cursorPaint!!)

        val padding: Int = iconPadding

        // Relies on drawRow having set currentFrame earlier in the same onDraw pass.
        val timeText: String = dateFormat!!.format(currentFrame!!.timeMillis)
        val textWidth: Float = timeTextPaint!!.measureText(timeText)
        // The capsule is centred on the cursor line, with the icon and text placed inside it by
        // the padding offsets used below.
        val capsuleWidth: Float = iconSize + padding + textWidth + padding + padding / 2f
        val left = lineX - capsuleWidth / 2f
        val right = left + capsuleWidth
        val capsuleHeight: Float = headerHeight.toFloat()
        val radius = capsuleHeight / 2f
        cursorRect!![left, startY.toFloat(), right] = endY.toFloat()
        // The capsule, icon and text drop to half opacity while dragging.
        val alpha = if (dragging) 127 else 255
        borderPaint!!.style = Paint.Style.STROKE
        borderPaint!!.strokeWidth = dpToPx(
            context, 1f
        ).toFloat()
        borderPaint!!.color = cursorColor
        borderPaint!!.alpha = alpha
        canvas.drawRoundRect(cursorRect!!, radius, radius, borderPaint!!)

        if (icon != null) {
            val iconLeft: Float = left + padding
            val iconTop: Int = startY + (headerHeight - iconSize) / 2
            icon!!.setBounds(iconLeft.toInt(), iconTop, (iconLeft + iconSize).toInt(), iconTop + iconSize)
            icon!!.alpha = alpha
            icon!!.draw(canvas)
        }

        // 绘制时间文字
        timeTextPaint!!.alpha = alpha
        val textX: Float = left + iconSize + padding + (padding / 2f)
        // Puts the text's ascent-to-descent box in the vertical middle of the header before
        // converting back to a baseline.
        val textY: Float = startY + (headerHeight - timeTextPaint!!.descent() + timeTextPaint!!.ascent()) / 2f - timeTextPaint!!.ascent()
        canvas.drawText(timeText, textX, textY, timeTextPaint!!)
    }

    private var multiTouch: Boolean = false

    private var zoomScale: Float = 0f

    private var maxZoom: Float = 0f
    private var minZoom: Float = 0f

    private var scrollX: Float = 0f

    init {
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
        isSoundEffectsEnabled = true
        val viewScale = 0.5f
        gap = dpToPx(getContext(), viewScale).toFloat()
        borderPaint = Paint()
        labelPaint = Paint()
        cursorPaint = Paint()
        timeTextPaint = Paint()
        backgroundRect = RectF()
        cursorRect = RectF()
        srcRect = Rect()
        dstRect = Rect()
        scroller = Scroller(getContext())
        gestureDetector = GestureDetector(getContext(), GestureDetector.SimpleOnGestureListener())
        scaleDetector = ScaleGestureDetector(getContext(), ScaleGestureDetector.SimpleOnScaleGestureListener())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no rows or frames nothing is drawn, which also keeps drawRow from indexing
        // allFrames at -1.
        if (rows.isEmpty() || allFrames.isEmpty()) {
            return
        }
        // From top to bottom the layout is the margin, the header that holds the capsule, the
        // label offset, a line width, and then the rows.
        val cursorStartY = verticalMargin
        val cursorEndY = headerHeight + cursorStartY
        val contentTop = cursorEndY + labelOffset + lineWidth
        drawBackground(contentTop, canvas)

        for ((rowIndex, row) in rows.withIndex()) {
            val rowTop = contentTop + (rowHeight + gap) * rowIndex
            val rowBottom = rowTop + rowHeight
            drawRow(rowIndex, row, rowTop, rowBottom, canvas)
        }
        // The cursor is drawn last so it sits over the rows, and after row 0 has chosen
        // currentFrame.
        drawCursor(canvas, contentTop, cursorStartY, cursorEndY)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        if (widthMode != MeasureSpec.EXACTLY) {
            // Any width that is not exact falls back to 500dp, keeping the incoming mode.
            width = dpToPx(context, 500f)
        }
        val wSpec = MeasureSpec.makeMeasureSpec(width, widthMode)

        // The default height adds both margins, the header, two label offsets, two line widths,
        // all rows and the gaps between them, and one label height below the rows.
        val hSpec = if (heightMode == MeasureSpec.EXACTLY) height else (verticalMargin * 2 + headerHeight + labelOffset * 2 + lineWidth.toInt() * 2 + rowHeight * timelineCount + gap * (timelineCount - 1) + labelHeight).toInt()
        super.onMeasure(wSpec, MeasureSpec.makeMeasureSpec(hSpec, heightMode))
    }

    private fun updateSizes() {
        // A single row is 44dp tall and several rows are 33.5dp each; the thumbnail width is
        // always 48dp.
        val baseHeight = dpToPx(getContext(), if (timelineCount == 1) 44f else 33.5f)

        frameWidth = dpToPx(getContext(), 48f).toFloat()
        rowHeight = baseHeight
    }

    override fun computeScroll() {
        // While the scroller is still running, its x value becomes scrollX, is clamped, and the
        // redraw calls this again on the next frame.
        if (scroller!!.computeScrollOffset()) {
            scrollX = scroller!!.currX.toFloat()
            clampScroll()
            invalidate()
        }
    }

    /**
     * Keeps scrollX within the range 0 to maxScroll.
     */
    private fun clampScroll() {
        if (maxScroll < 0) {
            scrollX = 0f
        } else {
            if (scrollX < 0) scrollX= 0f
            if (scrollX > maxScroll) scrollX = maxScroll
        }
    }

    data class TimelineFrame(
        val timeMillis: Long,
        val thumbnail: Bitmap
    )

    companion object {
        private fun dpToPx(context: Context, dpValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            // Adding 0.5 rounds positive values to the nearest pixel: 0.5dp at density 3 gives 1.5
            // + 0.5, which is 2px.
            return (dpValue * scale + 0.5f).toInt()
        }
    }
}

/*
 * Lays out a horizontal list with an 8 dp gap before every item but the first, and draws a small
 * scroll indicator centred at the bottom. onDrawOver reads the scroll extent, range and offset,
 * draws a grey 24 dp track, then a 16 dp coloured thumb placed along it in proportion to how far
 * the list has scrolled. Round stroke caps make both bars pill-shaped.
 */
package com.zalletia.frame.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.frame.R
import com.zalletia.frame.utils.dp2px

class MainMenuDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val space: Int = context.dp2px(8)

    /**
     * The stroke width is set in init to the bar height, so each drawLine yields a bar that thick,
     * centred on the line.
     */
    private val paint: Paint = Paint().apply {
        isAntiAlias = true
        strokeCap = Paint.Cap.ROUND
    }

    private val scrollBarWidth = context.dp2px(24)
    private val scrollBarHeight = context.dp2px(3)

    private val indicatorWith = context.dp2px(16)

    private val marginBottom = 0

    private val scrollBarColor: Int

    private val indicatorColor: Int

    init {
        paint.strokeWidth = scrollBarHeight.toFloat()
        scrollBarColor = context.resources.getColor(R.color.HDUIColorDivider)
        indicatorColor = context.resources.getColor(R.color.HDUIColorMWPicker)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only a left offset is added, so the first item touches the start edge and each later
        // item is spaced from the one before it.
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.left = space
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val parentWidth = parent.width
        val scrollExtent = parent.computeHorizontalScrollExtent()
        val scrollRange = parent.computeHorizontalScrollRange()
        val scrollOffset = parent.computeHorizontalScrollOffset()
        val effectiveSpace = scrollRange - scrollExtent
        // If the content fits in the view, nothing can scroll and no indicator is drawn. This also
        // prevents a division by zero further down.
        if (effectiveSpace <= 0) return

        val startX = (parentWidth / 2 - scrollBarWidth / 2).toFloat()
        // The line is the stroke's centre, so half the bar's thickness falls below startY and half
        // above it.
        val startY = parent.height - marginBottom - scrollBarHeight

        paint.color = scrollBarColor
        c.drawLine(startX, startY.toFloat(), startX + scrollBarWidth, startY.toFloat(), paint)

        // The thumb can travel the track length minus its own width. With a range of 2000 and an
        // extent of 1000, the effective space is 1000. An offset of 500 gives 0.5 × (24 dp − 16
        // dp) = 4 dp.
        val offsetX = (scrollOffset.toFloat() / effectiveSpace) * (scrollBarWidth - indicatorWith)
        paint.color = indicatorColor
        c.drawLine(startX + offsetX, startY.toFloat(), startX + offsetX + indicatorWith, startY.toFloat(), paint)
    }
}

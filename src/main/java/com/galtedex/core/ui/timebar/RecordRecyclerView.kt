/*
 * Shows recordings in either a grid or a horizontal list. It can report which item sits nearest
 * the horizontal centre and whether a given item is centred. updateItemDecoration installs the
 * RecordItemDecoration that matches the mode and stores the mode flag. dispatchTouchEvent reads
 * that flag: in list mode it keeps the parent from taking over drags.
 */
package com.galtedex.core.ui.timebar

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galtedex.core.utils.lazyNone

import kotlin.math.abs

class RecordRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, def: Int = 0) :
    RecyclerView(context, attrs, def) {

    /**
     * Each decoration is created once and reused, so switching modes swaps between the same
     * instances.
     */
    private val gridItemDecoration by lazyNone { RecordItemDecoration.Grid() }
    private val linearItemDecoration by lazyNone { RecordItemDecoration.Linear() }
    private val unAscentLinearItemDecoration by lazyNone { RecordItemDecoration.UnAscentLinear() }

    /**
     * Throws unless the layout manager is a LinearLayoutManager, and returns -1 when no item is
     * visible. Otherwise it returns the first visible item that spans the centre line. If none
     * does, it returns the item whose midpoint is closest. For example, with width 1080 the centre
     * is 540, and an item at x 500 with width 100 spans 500 to 600, so it wins at once.
     */
    fun findCenterPosition(): Int {
        val currentLayoutManager = layoutManager
        if (currentLayoutManager !is LinearLayoutManager) {
            throw IllegalArgumentException("findCenterPosition function must use LinearLayoutManager! current is $currentLayoutManager")
        }
        val first = currentLayoutManager.findFirstVisibleItemPosition()
        val last = currentLayoutManager.findLastVisibleItemPosition()

        if (first == -1 || last == -1) {
            return -1
        }
        var centerPosition = first
        var least = Int.MAX_VALUE
        val center = width / 2
        for (i in first..last) {
            // Positions with no attached view are skipped.
            val itemView = currentLayoutManager.findViewByPosition(i) ?: continue
            val width = itemView.measuredWidth

            // x includes any translation, so a moving item is judged where it is drawn.
            val left = itemView.x

            val right = left + width

            if (left < center && right > center) {
                centerPosition = i
                break
            }

            val centerValue = abs(center - (left + width / 2f).toInt())
            if (centerValue < least) {
                least = centerValue
                centerPosition = i
            }
        }

        return centerPosition
    }

    /**
     * 是否水平方向居中
     */
    fun isPositionCentered(position: Int): Boolean {
        // Throws if no layout manager is set. A position with no view counts as centred.
        val currentLayoutManager = layoutManager!!
        val itemView = currentLayoutManager.findViewByPosition(position) ?: return true

        val center = width / 2

        val left = itemView.left

        val viewWidth = itemView.measuredWidth

        val half = viewWidth / 2

        val targetCenter = left + half

        // Allows 1 px of rounding either way; with centre 540, item midpoints 539 to 541 count as
        // centred.
        return !(targetCenter - 1 > center || targetCenter + 1 < center)
    }

    private var gridMode = false

    /**
     * Replaces only the decoration at index 0 and inserts the new one there, so any extra
     * decorations stay in place.
     */
    fun updateItemDecoration(gridMode: Boolean, isAscent: Boolean) {
        this.gridMode = gridMode
        if (itemDecorationCount > 0) {
            removeItemDecorationAt(0)
        }
        addItemDecoration(
            when {
                // Grid mode takes priority, so isAscent matters only for lists.
                gridMode -> gridItemDecoration
                !isAscent -> unAscentLinearItemDecoration
                else -> linearItemDecoration
            }, 0
        )
    }

    override fun dispatchTouchEvent(e: MotionEvent): Boolean {
        // A disabled view consumes every touch and never dispatches it to the children.
        if (!isEnabled) {
            return true
        }
        when (e.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_DOWN -> {
                // In list mode the parent is told not to intercept from the first touch, so
                // horizontal drags stay here until up or cancel releases it.
                if (!gridMode) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        return super.dispatchTouchEvent(e)
    }
}

/*
 * Wires up the record timeline view: two looks for its DateSeekBar, a grid and a horizontal list
 * layout for its RecyclerView, and listeners that turn seek bar and list events into calls on
 * onRecordTimeLineListener. The seek dispatcher and the list scroll listener share the scroll
 * listener's dragging flag. A seek bar drag clears that flag and a user drag of the list sets it,
 * so only a list drag that settles reports the center position. postScrollTo defers a list scroll
 * to the view's message queue.
 */
package com.galtedex.core.ui.timebar

import android.graphics.Color
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrevel.common.ColorIds
import com.galtedex.core.utils.lazyNone

/**
 * Vertical look: white text on the fill background color, with the thumb color taken from
 * ColorIds.
 */
internal fun DateSeekBar.applyVerticalStyle() {
    setOrientation(LinearLayout.VERTICAL)
    setDateTextColor(Color.WHITE)
    setFillBgColor(ContextCompat.getColor(context, ColorIds.fillBackground))
    setScaleTextColor(Color.WHITE)
    setThumbColor(ContextCompat.getColor(context, ColorIds.thumb))
}
/**
 * Three-column grid; the delegate is declared inside the function, so whatever it holds lasts only
 * for this call.
 */
internal fun RecordTimeLineView.lazyGridLayoutManager(): RecyclerView.LayoutManager {
    val gridLayoutManager by lazyNone {
        val layoutMgr = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        layoutMgr.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val info = recordCoverAdapter?.getItemInfo(position)
                // Title rows take all three spans and other rows take one, so a title followed by
                // four files lays out as a full-width row, a row of three and a row of one; a null
                // adapter or item info counts as a non-title.
                return if (info?.isTitle == true) 3 else 1
            }
        }
        layoutMgr
    }
    return gridLayoutManager
}
/**
 * Horizontal list using CenterLayoutManager, with the same function-local delegate as the grid
 * version.
 */
internal fun RecordTimeLineView.lazyLinearLayoutManager(): RecyclerView.LayoutManager {
    val linearLayoutManager by lazyNone {
        CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }
    return linearLayoutManager
}
/**
 * Forwards DateSeekBar events to onRecordTimeLineListener, calling each super method first.
 */
internal fun RecordTimeLineView.lazySeekBarChangedDispatcher(): DateSeekBar.OnSeekListenerAdapter {
    val seekBarChangedDispatcher by lazyNone {
        object : DateSeekBar.OnSeekListenerAdapter() {
            override fun onScaleChanged(timeSeekBar: DateSeekBar, percent: Float) {
                super.onScaleChanged(timeSeekBar, percent)
                onRecordTimeLineListener?.onProgressChanged2(percent)
            }
            override fun onDragCanceled() {
                super.onDragCanceled()
                onRecordTimeLineListener?.onDragCanceled()
            }
            override fun onDragStarted(seekBar: DateSeekBar, offset: Float, decimal: Float) {
                super.onDragStarted(seekBar, offset, decimal)
                // Clearing the list's dragging flag keeps a list scroll that settles after this
                // from also calling reportCenterPosition in createScrollListener.
                scrollListener?.setDragging(false)
                onRecordTimeLineListener?.onSeekingChanged(true)
            }
            override fun onDragEnded(seekBar: DateSeekBar, offset: Float, timeMillis: Long, type: Int) {
                super.onDragEnded(seekBar, offset, timeMillis, type)
                // The finished position is checked before listeners hear that the seek finished;
                // the time change comes last, with the offset truncated toward zero by toLong.
                checkSeekFinishedPosition(timeMillis)
                onRecordTimeLineListener?.onSeekFinished()
                notifyTimeChanged(offset.toLong(), timeMillis)
            }
            override fun onProgressChanged4(seekBar: DateSeekBar, offset: Float, decimal: Float, newTime: Long) {
                super.onProgressChanged4(seekBar, offset, decimal, newTime)
                // Copies the bar's progress into the view before reporting progress and the new
                // time.
                setProgress(seekBar.progress)
                onRecordTimeLineListener?.onProgressAndTime(seekBar.progress, newTime)
            }
        }
    }
    return seekBarChangedDispatcher
}
/**
 * Dragging is set only by a user drag and stays set through settling, so a scroll that had no user
 * drag reaches idle with nothing reported beyond onSeekingChanged.
 */
internal fun RecordTimeLineView.createScrollListener(): ScrollListener {
    val listener = object : ScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val isIdle = newState == RecyclerView.SCROLL_STATE_IDLE
            if (isIdle) {
                setScrolling(false)
            } else {
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) setDragging(true)
                setScrolling(true)
            }
            // Runs on every state change, so listeners see true while dragging or settling and
            // false at idle.
            onRecordTimeLineListener?.onSeekingChanged(isScrolling())
            if (isIdle && isDragging()) {
                //默认刷时间操作
                setDragging(false)
                reportCenterPosition()
            }
        }
    }
    return listener
}
/**
 * Horizontal look: accent color for the date text and thumb, over a transparent fill.
 */
internal fun DateSeekBar.applyHorizontalStyle() {
    setOrientation(LinearLayout.HORIZONTAL)
    val color = ContextCompat.getColor(context, ColorIds.accent)
    setDateTextColor(color)
    setFillBgColor(Color.TRANSPARENT)
    setScaleTextColor(ContextCompat.getColor(context, ColorIds.scaleText))
    setThumbColor(color)
}
internal fun RecyclerView.postScrollTo(position: Int, smooth: Boolean) {
    // post queues the scroll on the view's message queue, so it runs after the caller's current
    // work, such as an adapter update, rather than at once.
    post {
        if (smooth) smoothScrollToPosition(position) else scrollToPosition(position)
    }
}

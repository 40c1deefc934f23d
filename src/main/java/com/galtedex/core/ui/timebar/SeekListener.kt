/*
 * Relays DateSeekBar callbacks to the owning RecordTimeLineView. Each override calls the base
 * handler first, then updates the view and forwards the event to its listener, and every listener
 * call is skipped when that listener is null.
 */
package com.galtedex.core.ui.timebar

/**
 * 时间轴拖动监听：把进度、缩放和触摸事件转发给 RecordTimeLineView 及其监听器。
 */
internal class SeekListener(private val view: RecordTimeLineView) : DateSeekBar.ProgressListener() {

    override fun onSeekProgressChanged(
        seekBar: DateSeekBar,
        xPosition: Float,
        yPosition: Float,
        curSeconds: Long
    ) {
        super.onSeekProgressChanged(seekBar, xPosition, yPosition, curSeconds)
        view.updateProgress(seekBar.progress)
        view.onRecordTimeLineListener?.onProgressChanged(seekBar.progress, curSeconds)
    }

    override fun onSeekScaleChanged(seekBar: DateSeekBar, curScale: Float) {
        super.onSeekScaleChanged(seekBar, curScale)
        view.onRecordTimeLineListener?.onScaleChanged(curScale)
    }

    override fun onSeekTouchDown(seekBar: DateSeekBar, xPosition: Float, yPosition: Float) {
        super.onSeekTouchDown(seekBar, xPosition, yPosition)
        // Touch down turns snapping off on the scroll listener and reports that scrolling has
        // started.
        view.scrollListener?.setNeedsSnap(false)
        view.onRecordTimeLineListener?.onScrollingChanged(true)
    }

    override fun onSeekTouchUp(
        seekBar: DateSeekBar,
        curPos: Float,
        curSeconds: Long,
        winIndex: Int
    ) {
        super.onSeekTouchUp(seekBar, curPos, curSeconds, winIndex)
        // On release the view checks the end position first, then the listener hears that the
        // touch ended, and last the time change is sent with the position truncated to a long.
        view.checkSeekFinishedPosition(curSeconds)
        view.onRecordTimeLineListener?.onTouchEnd()
        view.notifyTimeChanged(curPos.toLong(), curSeconds)
    }

    override fun onSeekReset() {
        super.onSeekReset()
        view.onRecordTimeLineListener?.onReset()
    }
}
